/*
 * Gathers layout resource ids as named int constants grouped by screen. All but one alias the
 * generated resource class, so renaming a layout file needs only the right-hand side changed, not
 * the constant name.
 */
package unnamed;

import com.norrono.driver.R;

public final class LayoutIds {
    // available rides and filters
    public static final int fragment_available_rides = R.layout.fragment_available_rides;
    public static final int view_applied_filter = R.layout.view_applied_filter;
    /**
     * Constant names do not always match resource names: brand_header maps to view_brand_header,
     * and the ride list constants below use upper-case role names.
     */
    public static final int brand_header = R.layout.view_brand_header;

    public static final int layoutId = 2130968576;
    public static final int HEADER_LAYOUT = R.layout.view_ride_list_header;
    public static final int STICKY_HEADER_LAYOUT = R.layout.view_ride_list_sticky_header;
    public static final int LOADING_ITEM = R.layout.view_ride_list_loading;
    public static final int RIDE_CARD = R.layout.view_available_ride_card;
    public static final int vehicleSelectionFragment = R.layout.vehicle_selection_fragment;
    public static final int vehicle_item = R.layout.vehicle_item;
    public static final int dialog_start_ride_confirmation = R.layout.dialog_start_ride_confirmation;
    /**
     * There are four tooltip layouts, one per resource suffix: top, bottom, left and right.
     */
    public static final int tooltipBottom = R.layout.tooltip_bottom;
    public static final int tooltipLeft = R.layout.tooltip_left;
    public static final int tooltipRight = R.layout.tooltip_right;
    public static final int tooltipTop = R.layout.tooltip_top;

    // More tab
    public static final int SETTINGS = R.layout.fragment_settings;
    public static final int fragment_contact_support = R.layout.fragment_contact_support;
    public static final int informationDialog = R.layout.fragment_information;
    public static final int viewFragmentPerformance = R.layout.view_fragment_performance;
    public static final int ids_rideperformancefragment = R.layout.ids_rideperformancefragment;

    // force update
    public static final int forceUpdate = R.layout.fragment_force_update;
    /**
     * This is grouped under force update here, although the resource name refers to upload
     * instructions.
     */
    public static final int UPLOAD_INSTRUCTIONS = R.layout.dialog_upload_instructions;
}
