package unnamed;

import android.view.View;

import com.norrono.driver.kit.model.MdRide;

/**
 * Presenter of a completed ride: no action button, the "completed" banner; its close button takes
 * the banner away.
 */
public final class RideCompletedPresenter extends RideScreenPresenter {
    private final RideView view;

    public RideCompletedPresenter(RideView view, MdRide ride) {
        super(view, ride);
        this.view = view;
    }

    @Override
    public void onRideLoaded() {
        view.updateActionButtons(false, false, false, null, "", "", null);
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
