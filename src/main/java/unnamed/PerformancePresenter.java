/*
 * Presenter that fills a ValueUpdateView from one ride-performance response. The tracking state,
 * hint, subtitle, name and default color are each set by a separate override, and the texts come
 * from string resources read through the view's Context.
 */
package unnamed;

import com.norrono.driver.kit.model.response.MdIssueInformation;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;


public final class PerformancePresenter extends BasePresenter4 {
    private final MdRidePerformanceResponse performanceResponse;
    private final ValueUpdateView view;

    public PerformancePresenter(ValueUpdateView view, MdRidePerformanceResponse performanceResponse) {
        super(view);
        this.view = view;
        this.performanceResponse = performanceResponse;
    }

    @Override
    public void showTrackingState() {
        // Tracking details pick the branch. When present, the empty state and the issue for this
        // reservation are shown and showTitle gets 8; when absent, the empty state is hidden and
        // showTitle gets 0.
        MdIssueInformation onRideTrackingDetails = this.performanceResponse.getOnRideTrackingDetails();
        if (onRideTrackingDetails != null) {
            this.view.showEmptyState();
            this.view.showIssueInformation(this.performanceResponse.getReservationId(), onRideTrackingDetails);
            this.view.showTitle(8);
            return;
        }
        this.view.hideEmptyState();
        this.view.showTitle(0);
    }

    @Override
    public void showAppActionDescription() {
        this.view.setIcon(8);
        this.view.showErrorMessage(0);
        ValueUpdateView valueUpdateView = this.view;
        // The string is resolved through the view's Context, so the view must be able to supply
        // one when this runs.
        String string = valueUpdateView.getContext().getString(ResIds.appActionDescription);
        valueUpdateView.showHint(string);
    }

    @Override
    public void showPickUpDescription() {
        ValueUpdateView valueUpdateView = this.view;
        String string = valueUpdateView.getContext().getString(ResIds.duringRideDescription);
        valueUpdateView.showSubtitle(string);
    }

    @Override
    public void showDefaultAction() {
        this.view.setColor(ColorIds.defaultColor);
    }

    @Override
    public void showDoNotKillAppTitle() {
        ValueUpdateView valueUpdateView = this.view;
        String string = valueUpdateView.getContext().getString(ResIds.doNotKillAppTitle);
        valueUpdateView.showName(string);
    }
}
