/*
 * Presents a ride's performance breakdown to a view. showPerformance creates a Handler, shows text
 * derived from the score, and builds an ordered list of checklist rows, storing the index of the
 * first failing row. After a successful ride event, onEvent posts a delayed page change to that
 * row unless preferences say the info was already shown. onStart and onStop bracket the period
 * with register and unregister, and showInfoDialog posts a warning dialog event.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.norrono.driver.kit.model.MdIssueType;
import com.norrono.driver.kit.model.MdPerformanceCase;
import com.norrono.driver.kit.model.MdRidePerformanceItem;
import com.norrono.driver.kit.model.response.MdIssueInformation;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RidePerformancePresenter extends BasePresenter2 {

    public static final Companion Companion = new Companion(null);
    /**
     * Provides the Context for every string lookup and receives all display calls.
     */
    private final RidePerformanceView view;
    /**
     * Stays null until showPerformance runs, so onEvent posts nothing before then.
     */
    private Handler handler;
    private int firstNegativeIndex;

    public RidePerformancePresenter(RidePerformanceView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        // Starting at -1 makes onEvent's > -1 check fail until rows have been built and one of
        // them is failing.
        this.firstNegativeIndex = -1;
    }

    /**
     * ACTIVE issues use the reported date plus the active-note text; any other type uses the
     * resolution date and an empty note. The result is status text, a space, the date in "dd MMM
     * yyyy", then ", " and the note, so non-active issues end with a trailing comma and space.
     */
    private final String formatIssueText(MdIssueInformation issue) {
        Date date = issue.getIssueType() == MdIssueType.ACTIVE ? issue.getIssueReportedDateTime() : issue.getIssueResolutionDateTime();
        String string = issue.getIssueType() == MdIssueType.ACTIVE ? Environment2.INSTANCE.getString(ResIds.issue_active_note) : "";
        String str = this.view.getContext().getString(RideHelper.INSTANCE.getIssueStatusTextRes(issue.getIssueType()), "");
        TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
        // Throws if the date chosen above is null, for example a non-active issue with no
        // resolution date.
        Intrinsics.checkNotNull(date);
        return str + " " + TimeFormatter.formatPatternDefaults(timeFormatter, date, "dd MMM yyyy", null, 4, null) + ", " + string;
    }

    /**
     * For each case that has issue details, returns their formatted text when they exist and
     * defaultValue otherwise; RIDE_STARTED and any other case always return defaultValue.
     */
    private final String getDetailText(MdRidePerformanceResponse response, MdPerformanceCase caseType, String defaultValue) {
        switch (caseType) {
            case CONFIRMED_ON_TIME:
                MdIssueInformation rideConfirmationCardPressedDetails = response.getRideConfirmationCardPressedDetails();
                return rideConfirmationCardPressedDetails != null ? formatIssueText(rideConfirmationCardPressedDetails) : defaultValue;
            case ARRIVED_ON_TIME:
                MdIssueInformation arrivedWithinPickUpDetails = response.getArrivedWithinPickUpDetails();
                return arrivedWithinPickUpDetails != null ? formatIssueText(arrivedWithinPickUpDetails) : defaultValue;
            case COMPLETED_ON_TIME:
                MdIssueInformation rideCompletedOnTimeDetails = response.getRideCompletedOnTimeDetails();
                return rideCompletedOnTimeDetails != null ? formatIssueText(rideCompletedOnTimeDetails) : defaultValue;
            case APP_OPEN_ENROUTE_PICKUP:
                MdIssueInformation preRideTrackingDetails = response.getPreRideTrackingDetails();
                return preRideTrackingDetails != null ? formatIssueText(preRideTrackingDetails) : defaultValue;
            case APP_OPEN_DURING_RIDE:
                MdIssueInformation onRideTrackingDetails = response.getOnRideTrackingDetails();
                return onRideTrackingDetails != null ? formatIssueText(onRideTrackingDetails) : defaultValue;
            case RIDE_STARTED:
            default:
                return defaultValue;
        }
    }

    /**
     * Returns the position of the first row whose isPositive is false, or -1 when every row is
     * positive or the list is empty.
     */
    private final int findFirstNegativeIndex(ArrayList<MdRidePerformanceItem> arrayList) {
        int i = 0;
        for (MdRidePerformanceItem mdRidePerformanceItem : arrayList) {
            if (!mdRidePerformanceItem.isPositive()) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Rows are added in a fixed order: confirmation (only if a parsed confirmation date exists),
     * en-route tracking, arrival, ride start, during-ride tracking and completion. This gives 5 or
     * 6 rows, so indexes shift by one when the confirmation row is missing. Example: no
     * confirmation date, preRideTracking true, arrivedWithinPickUp false gives firstNegativeIndex
     * 1.
     */
    private final ArrayList<MdRidePerformanceItem> buildPerformanceItems(MdRidePerformanceResponse ridePerformanceDetails) {
        ArrayList<MdRidePerformanceItem> arrayList = new ArrayList<>();
        Date rideConfirmationDate_2 = ridePerformanceDetails.getParsedRideConfirmationDate();
        if (rideConfirmationDate_2 != null) {
            boolean rideConfirmationCardPressed = ridePerformanceDetails.getRideConfirmationCardPressed();
            // Each row passes the check flag, its inverse, and a value that is true only when a
            // detail object exists and its issue type is RESOLVED.
            arrayList.add(new MdRidePerformanceItem(ResIds.ride_performance_confirmed_on_time, getDetailText(ridePerformanceDetails, MdPerformanceCase.CONFIRMED_ON_TIME, TimeFormatter.INSTANCE.formatHourMinute(rideConfirmationDate_2)), rideConfirmationCardPressed, MdPerformanceCase.CONFIRMED_ON_TIME, !rideConfirmationCardPressed, (ridePerformanceDetails.getRideConfirmationCardPressedDetails() != null ? ridePerformanceDetails.getRideConfirmationCardPressedDetails().getIssueType() : null) == MdIssueType.RESOLVED));
        }
        boolean preRideTracking = ridePerformanceDetails.getPreRideTracking();
        // Tracking rows default to "", so they show text only when issue details exist.
        arrayList.add(new MdRidePerformanceItem(ResIds.ride_performance_app_open_enroute_pickup, getDetailText(ridePerformanceDetails, MdPerformanceCase.APP_OPEN_ENROUTE_PICKUP, ""), preRideTracking, MdPerformanceCase.APP_OPEN_ENROUTE_PICKUP, !preRideTracking, (ridePerformanceDetails.getPreRideTrackingDetails() != null ? ridePerformanceDetails.getPreRideTrackingDetails().getIssueType() : null) == MdIssueType.RESOLVED));
        boolean arrivedWithinPickUp = ridePerformanceDetails.getArrivedWithinPickUp();
        arrayList.add(new MdRidePerformanceItem(ResIds.ride_performance_arrived_on_time, getDetailText(ridePerformanceDetails, MdPerformanceCase.ARRIVED_ON_TIME, TimeFormatter.INSTANCE.formatHourMinute(ridePerformanceDetails.getParsedArrivedDate())), arrivedWithinPickUp, MdPerformanceCase.ARRIVED_ON_TIME, !arrivedWithinPickUp, (ridePerformanceDetails.getArrivedWithinPickUpDetails() != null ? ridePerformanceDetails.getArrivedWithinPickUpDetails().getIssueType() : null) == MdIssueType.RESOLVED));
        // The ride-started row is always positive, so it can never be the first failing row, and
        // its text is always the start time.
        arrayList.add(new MdRidePerformanceItem(ResIds.ride_performance_ride_started, getDetailText(ridePerformanceDetails, MdPerformanceCase.RIDE_STARTED, TimeFormatter.INSTANCE.formatHourMinute(ridePerformanceDetails.getParsedActualStartDate())), true, MdPerformanceCase.RIDE_STARTED, false, false));
        boolean onRideTracking = ridePerformanceDetails.getOnRideTracking();
        arrayList.add(new MdRidePerformanceItem(ResIds.ride_performance_app_open_during_ride, getDetailText(ridePerformanceDetails, MdPerformanceCase.APP_OPEN_DURING_RIDE, ""), onRideTracking, MdPerformanceCase.APP_OPEN_DURING_RIDE, !onRideTracking, (ridePerformanceDetails.getOnRideTrackingDetails() != null ? ridePerformanceDetails.getOnRideTrackingDetails().getIssueType() : null) == MdIssueType.RESOLVED));
        boolean rideCompletedOnTime = ridePerformanceDetails.getRideCompletedOnTime();
        arrayList.add(new MdRidePerformanceItem(ResIds.ride_performance_completed_on_time, getDetailText(ridePerformanceDetails, MdPerformanceCase.COMPLETED_ON_TIME, TimeFormatter.INSTANCE.formatHourMinute(ridePerformanceDetails.getParsedActualEndDate())), rideCompletedOnTime, MdPerformanceCase.COMPLETED_ON_TIME, !rideCompletedOnTime, (ridePerformanceDetails.getRideCompletedOnTimeDetails() != null ? ridePerformanceDetails.getRideCompletedOnTimeDetails().getIssueType() : null) == MdIssueType.RESOLVED));
        // Sets the index onEvent relies on; this runs before the view receives the rows.
        this.firstNegativeIndex = findFirstNegativeIndex(arrayList);
        return arrayList;
    }

    /**
     * All four conditions must hold: a RideEvent class, success, a failing row, and the
     * performance info not yet marked shown in preferences.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(EventMessage eventMessage) {
        Intrinsics.checkNotNullParameter(eventMessage, "event");
        if (Intrinsics.areEqual((Object) eventMessage.getEventClass(), (Object) RideEvent.class) && eventMessage.isSuccessful() && this.firstNegativeIndex > -1 && !new DriverPreferences(this.view.getContext()).isPerformanceInfoShown()) {
            Handler handler2 = this.handler;
            if (handler2 != null) {
                // The runnable reads firstNegativeIndex when it runs after 500 ms, not when it is
                // posted, so a rebuild in between changes the target page.
                handler2.postDelayed(() -> notifySelectionChanged(this), 500L);
            }
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called on a
     * thread that has one. Each call replaces the previous handler.
     */
    public final void showPerformance(MdRidePerformanceResponse ridePerformanceDetails) {
        Intrinsics.checkNotNullParameter(ridePerformanceDetails, "ridePerformanceDetails");
        this.handler = new Handler();
        // The message is the string resource that getScoreColorRes returns for the score, and
        // showCount gets the resource id from getScoreLabelRes.
        this.view.showMessage(this.view.getContext().getString(RideHelper.INSTANCE.getScoreColorRes(ridePerformanceDetails.getScore())));
        this.view.showCount(RideHelper.INSTANCE.getScoreLabelRes(ridePerformanceDetails.getScore()));
        this.view.showPerformanceItems(buildPerformanceItems(ridePerformanceDetails));
    }

    public final void showInfoDialog() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        Context context = this.view.getContext();
        String string = this.view.getContext().getString(ResIds.ride_performance_info_title);
        Intrinsics.checkNotNullExpressionValue(string, "view.getContext().getStr…e_performance_info_title)");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        // Upper-casing follows the device's default locale, so locale-specific case rules apply to
        // the title.
        String upperCase = string.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        String string2 = this.view.getContext().getString(ResIds.ride_performance_info_message);
        String string3 = this.view.getContext().getString(ResIds.info_dialog_button);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.ride_performance_info_message)");
        // The message, upper-cased title and button text are passed in that order, and the
        // remaining arguments are left null or false.
        eventBus.post(new WarningDialogEvent(context, string2, upperCase, string3, null, null, null, null, null, false, false, false, 4080, null));
    }

    /**
     * Runs from the runnable posted in onEvent and moves the view to the stored first failing
     * index.
     */
    private static final void notifySelectionChanged(RidePerformancePresenter presenter) {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        presenter.view.setCurrentPage(presenter.firstNegativeIndex);
    }

    /**
     * Events are delivered only between this call and onStop.
     */
    public final void onStart() {
        register();
    }

    public final void onStop() {
        unregister();
    }

    /**
     * Holds no members; the marker constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
