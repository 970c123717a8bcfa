package unnamed;

import com.norrono.driver.kit.model.MdRide;

/**
 * Presenter of an offered ride (REQUESTED): the accept button opens the accept dialog (accept with
 * the selected vehicle, or change the vehicle first).
 */
public class RideRequestedPresenter extends RideNotificationPresenter {
    protected final RideView view;
    protected final MdRide ride;

    public RideRequestedPresenter(RideView view, MdRide ride, int vehicleId, int vehicleTypeId) {
        super(view, ride, vehicleId, vehicleTypeId);
        this.view = view;
        this.ride = ride;
    }

    @Override
    public void showArrivalPrompt() {
        boolean canAccept = AppContainer.getConfig().canAcceptRide();
        view.updateActionButtons(true, canAccept, false, null,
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
