package unnamed;

import com.norrono.driver.R;

/**
 * View ids of the timeline day header and of the check-call sheet.
 */
public final class LayoutIds5 {
    public static final int viewTimelineRideDateHeaderRideDateTextView = R.id.viewTimelineRideDateHeaderRideDateTextView;
    public static final int viewTimelineRideDateHeaderRideCountTextView = R.id.viewTimelineRideDateHeaderRideCountTextView;
    public static final int viewTimelineRideDateHeaderNoRidesGroup = R.id.viewTimelineRideDateHeaderNoRidesGroup;
    public static final int rideDateTextViewId = R.id.viewTimelineRideDateHeaderRideDateTextView;
    public static final int rideCountTextViewId = R.id.viewTimelineRideDateHeaderRideCountTextView;
    public static final int noRidesGroupId = R.id.viewTimelineRideDateHeaderNoRidesGroup;
}
