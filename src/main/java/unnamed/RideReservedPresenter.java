package unnamed;

import com.norrono.driver.kit.model.MdActionRequired;
import com.norrono.driver.kit.model.MdRide;

/**
 * Presenter of a ride reserved for the driver (RESERVED). A dispatched (automated) reservation gets
 * the accept/reject pair counting down to the time the driver must answer by; any other the accept
 * button. Accepting goes through the accept dialog.
 */
public final class RideReservedPresenter extends RideNotificationPresenter {
    private final RideView view;
    private final MdRide ride;

    public RideReservedPresenter(RideView view, MdRide ride, int vehicleId, int vehicleTypeId) {
        super(view, ride, vehicleId, vehicleTypeId);
        this.view = view;
        this.ride = ride;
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

    @Override
    public void showPickupLocation() {
        if (getRequisitesTexts().getFirst().length() == 0 || getRequisitesTexts().getSecond().length() == 0) {
            view.hideBanner();
        } else {
            view.showTooltipButton(getRequisitesTexts().getFirst(), getRequisitesTexts().getSecond());
        }
    }

    @Override
    public void showFreeWaitingTime() {
        view.showFreeWaitingTime(ride.getFreeWaitingTimeMinutes());
    }

    /** The time to answer ran out: the ride is loaded again (the dispatcher may have moved it). */
    public final void triggerAction() {
        AppEventBus.INSTANCE.post(new RideRefreshEvent(ride.getReservationId()));
    }

    /** The accept button of the accept/reject pair: the accept dialog. */
    @Override
    public void onRideDismissed() {
        buildPickupAction(ride.getPickupTime(), Environment2.INSTANCE.getString(RideStrings.ACCEPT_MESSAGE)).invoke();
    }

    /** The reject button of the accept/reject pair: the rejection (reasons) of this ride. */
    @Override
    public void onRideDisplayed() {
        AppEventBus.INSTANCE.post(new RejectRideEvent(ride.getReservationId()));
    }
}
