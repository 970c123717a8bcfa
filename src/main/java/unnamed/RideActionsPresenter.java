package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter of the ride-details action sheet: while the sheet is open (attached) a ride that loads
 * again closes it, since the screen rebuilds the actions for the ride as loaded.
 */
public final class RideActionsPresenter extends BasePresenter2 {
    private final RideActionsView view;
    private String reservationId = "";
    private boolean attached;

    public RideActionsPresenter(RideActionsView view) {
        this.view = view;
    }

    public void attach() {
        if (!attached) {
            attached = true;
            register();
        }
    }

    public void detach() {
        if (attached) {
            attached = false;
            unregister();
        }
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RideLoadedEvent event) {
        if (reservationId.isEmpty() || reservationId.equals(event.getRide().getReservationId())) {
            view.hide();
        }
    }
}
