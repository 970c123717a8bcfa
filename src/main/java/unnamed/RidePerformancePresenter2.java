/*
 * Drives a ride-performance screen from one MdRidePerformanceResponse. showTrackingState switches
 * between an issue display and a plain title, depending on whether pre-ride tracking details
 * exist. The other hooks fill the view with fixed strings from its context, a fixed icon and error
 * value, or an action colour.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdIssueInformation;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import kotlin.jvm.internal.Intrinsics;

public final class RidePerformancePresenter2 extends BasePresenter4 {

    private final ValueUpdateView                       view;
    private final MdRidePerformanceResponse performanceResponse;

    public RidePerformancePresenter2(ValueUpdateView view, MdRidePerformanceResponse performanceResponse) {
        super(view);

        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(performanceResponse, "performanceResponse");

        this.view                    = view;
        this.performanceResponse = performanceResponse;
    }

    @Override
    public void showTrackingState() {
        MdIssueInformation issueInformation = performanceResponse.getPreRideTrackingDetails();

        // With tracking details, the view shows the empty state and the issue for the ride's
        // reservation id, and 8 is passed to showTitle; without them, the empty state is hidden
        // and 0 is passed.
        if (issueInformation != null) {
            view.showEmptyState();
            view.showIssueInformation(performanceResponse.getReservationId(), issueInformation);
            view.showTitle(8);
        } else {
            view.hideEmptyState();
            view.showTitle(0);
        }
    }

    @Override
    public void showAppActionDescription() {
        view.setIcon(8);
        view.showErrorMessage(0);
        view.showHint(view.getContext().getString(ResIds.app_action_description));
    }

    @Override
    public void showPickUpDescription() {
        view.showSubtitle(view.getContext().getString(ResIds.pick_up_description));
    }

    @Override
    public void showDefaultAction() {
        view.setColor(ColorIds.action);
    }

    @Override
    public void showDoNotKillAppTitle() {
        view.showName(view.getContext().getString(ResIds.do_not_kill_app_title));
    }
}
