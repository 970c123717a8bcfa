/*
 * Republishes view ids of the timeline ride-date header, the ride address and call views, and the
 * ride-changes action as plain int constants that Java code can read through this class.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * View ids of the timeline day header and of the check-call sheet.
 */
public final class LayoutIds5 {
    public static final int viewTimelineRideDateHeaderRideDateTextView = R.id.viewTimelineRideDateHeaderRideDateTextView;
    public static final int viewTimelineRideDateHeaderRideCountTextView = R.id.viewTimelineRideDateHeaderRideCountTextView;
    public static final int viewTimelineRideDateHeaderNoRidesGroup = R.id.viewTimelineRideDateHeaderNoRidesGroup;
    /**
     * These three repeat the header ids above under shorter names, and each pair holds the same
     * id, so either name works in a lookup.
     */
    public static final int rideDateTextViewId = R.id.viewTimelineRideDateHeaderRideDateTextView;
    public static final int rideCountTextViewId = R.id.viewTimelineRideDateHeaderRideCountTextView;
    public static final int noRidesGroupId = R.id.viewTimelineRideDateHeaderNoRidesGroup;
    public static final int requisitesAddressTextView = R.id.requisitesAddressTextView;
    public static final int timeTextView = R.id.timeTextView;
    public static final int cancelTextView = R.id.cancelTextView;
    public static final int callButton = R.id.callButton;
    public static final int addressesConfirmation = R.id.addressesConfirmation;
    public static final int seatsAndCommentsListView = R.id.seatsAndCommentsListView;
    public static final int seatsAndCommentsTextView = R.id.seatsAndCommentsTextView;
    public static final int progressLayout = R.id.progressLayout;
    /**
     * Ids of the ride-changes action view: its upcoming pick-up, address and confirm texts.
     */
    public static final int viewRideChangesActionUpcomingPickUpTextView = R.id.viewRideChangesActionUpcomingPickUpTextView;
    public static final int viewRideChangesActionAddressTextView = R.id.viewRideChangesActionAddressTextView;
    public static final int viewRideChangesActionConfirmTextView = R.id.viewRideChangesActionConfirmTextView;
}
