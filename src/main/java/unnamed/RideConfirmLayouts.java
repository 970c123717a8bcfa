/*
 * Gives layout resource ids short static names. The names mix constant style and camelCase, and
 * several differ from the layout file they point to.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Layouts of the ride-details cards and dialogs.
 */
public final class RideConfirmLayouts {
    public static final int ORIGIN_DESTINATION_INFO = R.layout.origin_destination_info_view;
    public static final int PICKUP_TIME_TRANSPORTATION_INFO = R.layout.pickup_time_transportation_info_view;
    /**
     * REASSIGN points to fragment_reassign_ride and RETURN_REASONS to fragment_return_reasons,
     * both whole-fragment layouts kept beside the card and dialog layouts.
     */
    public static final int REASSIGN = R.layout.fragment_reassign_ride;
    public static final int TRANSPORTATION_INFO = R.layout.transportation_info_view;
    public static final int actionItem = R.layout.action_item;
    public static final int endRideConfirmation = R.layout.dialog_end_ride_confirmation;
    public static final int vehicleInfoView = R.layout.vehicle_info_view;
    public static final int viewRideActionsBottomSheet = R.layout.view_ride_actions_bottom_sheet;
    public static final int RETURN_REASONS = R.layout.fragment_return_reasons;
    public static final int penaltyPolicy = R.layout.dialog_penalty_policy;
}
