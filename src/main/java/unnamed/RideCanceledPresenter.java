/*
 * Handles a cancelled ride through three overrides of RideScreenPresenter. Loading the ride
 * removes its calendar entry, hiding the actions shows the cancelled banner, and binding data
 * posts ResetEvent.
 */
package unnamed;

import android.view.View;

import com.norrono.driver.kit.model.MdRide;

/** Presenter of a cancelled ride: no action button, the "cancelled" banner. */
public final class RideCanceledPresenter extends RideScreenPresenter {
    private final RideView view;
    private final MdRide ride;

    public RideCanceledPresenter(RideView view, MdRide ride) {
        super(view, ride);
        this.view = view;
        this.ride = ride;
    }

    @Override
    public void onRideLoaded() {
        AppEventBus.INSTANCE.post(new RideCalendarDeleteEvent(ride));
        // All three flags are false, the texts are null or empty and there is no click action,
        // unlike the completed ride's performance button.
        view.updateActionButtons(false, false, false, null, "", "", null);
    }

    @Override
    public void hideActions() {
        view.showBanner(View.VISIBLE, DrawableIds.rideBannerCanceled, StringIds.rideBannerCanceled);
    }

    @Override
    public void bindData() {
        AppEventBus.INSTANCE.post(new ResetEvent());
    }
}
