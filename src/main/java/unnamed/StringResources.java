package unnamed;

import com.norrono.driver.R;

/**
 * Strings of the monthly past rides screen.
 */
public final class StringResources {
    public static final int monthlyRidesTitle = R.string.monthly_rides_title;
    public static final int noCompletedRides = R.string.monthly_rides_no_completed;
    public static final int noCancelledRides = R.string.monthly_rides_no_cancelled;
}
