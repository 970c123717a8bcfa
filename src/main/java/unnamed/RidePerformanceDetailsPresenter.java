package unnamed;

import com.norrono.driver.kit.model.MdPerformanceCase;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the page of one ride target (RidePerformanceDetailsFragment): bind fills it with the
 * presenter of the target's kind, resume shows the report-issue tooltip until the driver has seen
 * it once.
 */
public final class RidePerformanceDetailsPresenter {
    private final ValueUpdateView view;

    public RidePerformanceDetailsPresenter(ValueUpdateView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    /** The page before a target is bound: no issue shown. */
    public final void initialize() {
        this.view.hideEmptyState();
    }

    public final void bind(MdPerformanceCase performanceCase, MdRidePerformanceResponse performanceResponse) {
        Intrinsics.checkNotNullParameter(performanceCase, "performanceCase");
        Intrinsics.checkNotNullParameter(performanceResponse, "performanceResponse");
        BasePresenter4 presenter;
        switch (performanceCase) {
            case APP_OPEN_ENROUTE_PICKUP:
                presenter = new RidePerformancePresenter2(this.view, performanceResponse);
                break;
            case APP_OPEN_DURING_RIDE:
                presenter = new PerformancePresenter(this.view, performanceResponse);
                break;
            default:
                presenter = new RideTimePerformancePresenter(this.view, performanceResponse, performanceCase);
                break;
        }
        presenter.present();
    }

    public final void resume() {
        if (!new DriverPreferences(this.view.getContext()).isPerformanceInfoShown()) {
            this.view.hideLoading();
        }
    }
}
