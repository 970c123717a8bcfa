package unnamed;

import com.norrono.driver.R;

/**
 * Layout of the monthly past rides screen.
 */
public final class LayoutResources {
    public static final int fragmentMonthlyRides = R.layout.fragment_monthly_rides;
}
