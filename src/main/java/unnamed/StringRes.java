package unnamed;

import com.norrono.driver.R;

/**
 * Texts of the ride strip (status, location and clock).
 */
public final class StringRes {
    public static final int ACCEPTED_PICKUP_SUBTITLE = R.string.ride_strip_accepted_pickup;
    public static final int ARRIVED_SUBTITLE = R.string.ride_strip_arrived;
    public static final int DISTANCE_SUBTITLE = R.string.ride_strip_distance;
    public static final int DURATION_SUBTITLE = R.string.ride_strip_duration;
    public static final int ELAPSED_LABEL = R.string.ride_strip_elapsed;
    public static final int PICKUP_COUNTDOWN_LABEL = R.string.ride_strip_countdown;
    public static final int PICKUP_SUBTITLE = R.string.ride_strip_pickup;
}
