/*
 * Shows one time-based ride target from a performance response, with the MdPerformanceCase
 * choosing the flag, issue details, times and texts. The view calls each show method, and each one
 * switches on the same case. CONFIRMED_ON_TIME, ARRIVED_ON_TIME and COMPLETED_ON_TIME have their
 * own branches. Any other case falls to the default branch, which uses the started texts and times
 * and counts as met.
 */
package unnamed;

import android.content.Context;

import com.norrono.driver.R;
import com.norrono.driver.kit.model.MdPerformanceCase;
import com.norrono.driver.kit.model.response.MdIssueInformation;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the page of a ride target that is met by a time (confirmed, arrived, started, completed):
 * the time it was due against the time it happened, red when the target was missed, and the issue
 * reported about it.
 */
public final class RideTimePerformancePresenter extends BasePresenter4 {
    /**
     * Holds every target's flags, dates and details; performanceCase picks which of them this page
     * reads.
     */
    private final MdRidePerformanceResponse performanceResponse;
    private final MdPerformanceCase performanceCase;

    public RideTimePerformancePresenter(ValueUpdateView view, MdRidePerformanceResponse performanceResponse, MdPerformanceCase performanceCase) {
        super(view);
        Intrinsics.checkNotNullParameter(performanceResponse, "performanceResponse");
        Intrinsics.checkNotNullParameter(performanceCase, "performanceCase");
        this.performanceResponse = performanceResponse;
        this.performanceCase = performanceCase;
    }

    private Context getContext() {
        return getView().getContext();
    }

    /**
     * Any case without its own flag returns true, so it is never coloured as missed.
     */
    private boolean isMet() {
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                return performanceResponse.getRideConfirmationCardPressed();
            case ARRIVED_ON_TIME:
                return performanceResponse.getArrivedWithinPickUp();
            case COMPLETED_ON_TIME:
                return performanceResponse.getRideCompletedOnTime();
            default:
                return true;
        }
    }

    /**
     * Returns null for any other case, so showTrackingState takes its no-issue branch for it.
     */
    private MdIssueInformation getIssueInformation() {
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                return performanceResponse.getRideConfirmationCardPressedDetails();
            case ARRIVED_ON_TIME:
                return performanceResponse.getArrivedWithinPickUpDetails();
            case COMPLETED_ON_TIME:
                return performanceResponse.getRideCompletedOnTimeDetails();
            default:
                return null;
        }
    }

    /** The time, or "not done" when it never happened. */
    private String formatTime(Date date) {
        // A null date means the step never happened, so the "not done" text appears in place of a
        // time.
        return date != null ? TimeFormatter.INSTANCE.formatHourMinute(date) : getContext().getString(R.string.performance_not_done);
    }

    /**
     * Feeds the second and, for arrivals, the third value, so these values share one colour.
     */
    private int getValueColor() {
        return isMet() ? R.color.performance_value_positive : R.color.performance_value_negative;
    }

    @Override
    public void showTrackingState() {
        // Issue details exist only for the three timed cases; when present, they are shown along
        // with the reservation id.
        MdIssueInformation issueInformation = getIssueInformation();
        if (issueInformation != null) {
            getView().showEmptyState();
            getView().showIssueInformation(performanceResponse.getReservationId(), issueInformation);
            getView().showTitle(8);
        } else {
            getView().hideEmptyState();
            getView().showTitle(0);
        }
    }

    @Override
    public void showAppActionDescription() {
        getView().setIcon(0);
        getView().showErrorMessage(8);
        int description;
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                description = R.string.performance_confirmed_description;
                break;
            case ARRIVED_ON_TIME:
                description = R.string.performance_arrived_description;
                break;
            case COMPLETED_ON_TIME:
                description = R.string.performance_completed_description;
                break;
            default:
                description = R.string.performance_started_description;
                break;
        }
        getView().showHint(getContext().getString(description));
    }

    @Override
    public void showPickUpDescription() {
        // The requested start is formatted once as "dd MMM yyyy" for the message, or empty when it
        // is missing. The arrived and default branches reuse it as the due time.
        Date requestedStart = performanceResponse.getParsedRequestedStartDate();
        getView().showMessage(requestedStart != null ? TimeFormatter.formatPattern(requestedStart, "dd MMM yyyy") : "");
        getView().showCount(0);
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                getView().showValue(getContext().getString(R.string.performance_confirm_by));
                // The expected confirmation date goes to the label as the response gives it,
                // without formatTime.
                getView().showLabel(performanceResponse.getExpectedConfirmationDate());
                getView().showText(getContext().getString(R.string.performance_confirmed_at));
                getView().updateSecondValue(formatTime(performanceResponse.getParsedRideConfirmationDate()), getValueColor());
                getView().updateThirdValue("", ColorIds.value_default);
                break;
            case ARRIVED_ON_TIME:
                getView().showValue(getContext().getString(R.string.performance_pickup_time));
                getView().showLabel(formatTime(requestedStart));
                getView().showText(getContext().getString(R.string.performance_arrived_at));
                getView().updateSecondValue(formatTime(performanceResponse.getParsedArrivedDate()), getValueColor());
                // The distance from the pickup is rounded to the nearest whole number (12.6
                // becomes 13) and coloured like the arrival time.
                getView().updateThirdValue(getContext().getString(R.string.performance_distance_from_pickup,
                        Math.round(performanceResponse.getArrivalDistanceFromPickUp())), getValueColor());
                break;
            case COMPLETED_ON_TIME:
                getView().showValue(getContext().getString(R.string.performance_requested_end));
                getView().showLabel(formatTime(performanceResponse.getParsedRequestedEndDate()));
                getView().showText(getContext().getString(R.string.performance_completed_at));
                getView().updateSecondValue(formatTime(performanceResponse.getParsedActualEndDate()), getValueColor());
                getView().updateThirdValue("", ColorIds.value_default);
                break;
            default:
                getView().showValue(getContext().getString(R.string.performance_pickup_time));
                getView().showLabel(formatTime(requestedStart));
                getView().showText(getContext().getString(R.string.performance_started_at));
                // The started time always uses the default colour, whether or not it is late.
                getView().updateSecondValue(formatTime(performanceResponse.getParsedActualStartDate()), ColorIds.value_default);
                getView().updateThirdValue("", ColorIds.value_default);
                break;
        }
    }

    @Override
    public void showDefaultAction() {
        // A missed target gets the action colour here, not the negative colour used for the
        // values.
        getView().setColor(isMet() ? R.color.performance_value_positive : ColorIds.action);
    }

    @Override
    public void showDoNotKillAppTitle() {
        int title;
        switch (performanceCase) {
            case CONFIRMED_ON_TIME:
                title = R.string.performance_confirmed_title;
                break;
            case ARRIVED_ON_TIME:
                title = R.string.performance_arrived_title;
                break;
            case COMPLETED_ON_TIME:
                title = R.string.performance_completed_title;
                break;
            default:
                title = R.string.performance_started_title;
                break;
        }
        getView().showName(getContext().getString(title));
    }
}
