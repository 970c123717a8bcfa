package unnamed;

import com.norrono.driver.R;

/**
 * String resource ids read by the duty switch and the ride strip (status, location and clock).
 */
public final class StringRes {
    public static final int offlineInfo = R.string.driver_state_offline_info;
    public static final int goOfflineTitle = R.string.driver_state_go_offline_title;
    public static final int goOfflineMessage = R.string.driver_state_go_offline_message;
    public static final int ok = R.string.generic_ok;
    public static final int cancel = R.string.generic_cancel;
    public static final int ACCEPTED_PICKUP_SUBTITLE = R.string.ride_strip_accepted_pickup;
    public static final int ARRIVED_SUBTITLE = R.string.ride_strip_arrived;
    public static final int DISTANCE_SUBTITLE = R.string.ride_strip_distance;
    public static final int DURATION_SUBTITLE = R.string.ride_strip_duration;
    public static final int ELAPSED_LABEL = R.string.ride_strip_elapsed;
    public static final int PICKUP_COUNTDOWN_LABEL = R.string.ride_strip_countdown;
    public static final int PICKUP_SUBTITLE = R.string.ride_strip_pickup;
    public static final int sms_timeout = R.string.sms_timeout;
}
