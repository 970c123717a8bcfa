package unnamed;

import com.norrono.driver.R;

/**
 * View ids of the monthly past rides screen.
 */
public final class ViewIds2 {
    public static final int completedRidesToggle = R.id.completedRidesToggle;
    public static final int cancelledRidesToggle = R.id.cancelledRidesToggle;
    public static final int ridesList = R.id.ridesList;
    public static final int emptyText = R.id.emptyText;
}
