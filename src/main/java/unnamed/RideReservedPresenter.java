package unnamed;

import com.norrono.driver.kit.model.MdActionRequired;
import com.norrono.driver.kit.model.MdRide;

/**
 * Presenter of a ride reserved for the driver (RESERVED). A dispatched (automated) reservation gets
 * the accept/reject pair counting down to the time the driver must answer by; any other the accept
 * button. Accepting goes through the accept dialog; the rest is as for an offered ride.
 */
public final class RideReservedPresenter extends RideRequestedPresenter {
    public RideReservedPresenter(RideView view, MdRide ride, int vehicleId, int vehicleTypeId) {
        super(view, ride, vehicleId, vehicleTypeId);
    }

    @Override
    public void showArrivalPrompt() {
        boolean canAccept = AppContainer.getConfig().canAcceptRide();
        boolean automated = Boolean.TRUE.equals(ride.isDispatchAutomationRide());
        MdActionRequired actionRequired = ride.getActionRequired();
        view.updateActionButtons(true, canAccept, automated,
                automated && actionRequired != null ? actionRequired.getRequireActionBy() : null,
                canAccept ? "" : Environment2.INSTANCE.getString(RideStrings.ACCEPT_NOT_ALLOWED),
                Environment2.INSTANCE.getString(RideStrings.ACCEPT_ACTION),
                buildPickupAction(ride.getPickupTime(), Environment2.INSTANCE.getString(RideStrings.ACCEPT_MESSAGE)));
    }

    /** The time to answer ran out: the ride is loaded again (the dispatcher may have moved it). */
    public final void triggerAction() {
        AppEventBus.INSTANCE.post(new RideRefreshEvent(ride.getReservationId()));
    }
}
