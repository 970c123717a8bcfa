package unnamed;

import com.norrono.driver.R;

/**
 * Layouts of the timeline: its rows, the check-call sheet and the duty switch.
 */
public final class FragmentIds {
    public static final int rideDateHeader = R.layout.view_timeline_ride_date_header;
    public static final int rideCard = R.layout.view_ride_card;
    public static final int slotItem = R.layout.view_timeline_slot_item;
    public static final int loadMoreFutureRides = R.layout.view_load_more_future_rides;
    public static final int driverStateToggle = R.layout.driver_state_toggle;
    public static final int checkCallActionRequired = R.layout.fragment_check_call_action_required;
}
