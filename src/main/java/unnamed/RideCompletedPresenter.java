package unnamed;

import android.view.View;

import com.norrono.driver.R;
import com.norrono.driver.kit.model.MdRide;

import kotlin.Unit;

/**
 * Presenter of a completed ride: its action opens the ride's performance, the "completed" banner;
 * its close button takes the banner away.
 */
public final class RideCompletedPresenter extends RideScreenPresenter {
    private final RideView view;
    private final MdRide ride;

    public RideCompletedPresenter(RideView view, MdRide ride) {
        super(view, ride);
        this.view = view;
        this.ride = ride;
    }

    /**
     * The action of a completed ride shows how it went (its performance). The ride has ended: the
     * active state lets it go after the post-booking time (RideHolder2).
     */
    @Override
    public void onRideLoaded() {
        AppEventBus.INSTANCE.post(new RideHolder2(ride));
        view.updateActionButtons(true, true, false, null, "", Environment2.INSTANCE.getString(R.string.ride_performance_action), () -> {
            AppEventBus.INSTANCE.post(new ShowRidePerformanceEvent(ride.getReservationId(), FeatureLoadingAnimation.HORIZONTAL));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void hideActions() {
        view.showBanner(View.VISIBLE, DrawableIds.rideBannerCompleted, StringIds.rideBannerCompleted);
    }

    /** The banner's close button. */
    public final void triggerAction() {
        view.showBanner(View.GONE, DrawableIds.rideBannerCompleted, StringIds.rideBannerCompleted);
    }

    @Override
    public void bindData() {
        AppEventBus.INSTANCE.post(new ResetEvent());
    }
}
