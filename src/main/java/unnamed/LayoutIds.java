package unnamed;

import com.norrono.driver.R;

/**
 * Holds a resource ID as a compile-time constant; it must stay in step with the app's resources.
 */
public final class LayoutIds {
    public static final int layoutId = 2130968576;

    // More tab
    public static final int SETTINGS = R.layout.fragment_settings;
    public static final int vehicleSelectionFragment = R.layout.vehicle_selection_fragment;
    public static final int vehicle_item = R.layout.vehicle_item;
    public static final int HEADER_LAYOUT = R.layout.view_ride_list_header;
    public static final int STICKY_HEADER_LAYOUT = R.layout.view_ride_list_sticky_header;
    public static final int LOADING_ITEM = R.layout.view_ride_list_loading;
    public static final int RIDE_CARD = R.layout.view_available_ride_card;
}
