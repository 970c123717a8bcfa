package unnamed;

import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideStatus;

import kotlin.Unit;

/**
 * Presenter of a ride under way (STARTED): the complete button asks for the end-ride confirmation
 * (extra hours); once the server took COMPLETED the driver's ride has ended and it is loaded again.
 */
public final class RideStartedPresenter extends RideScreenPresenter {
    private final RideView view;
    private final MdRide ride;

    public RideStartedPresenter(RideView view, MdRide ride, int vehicleId, int vehicleTypeId) {
        super(view, ride);
        this.view = view;
        this.ride = ride;
    }

    @Override
    public void onRideLoaded() {
        view.updateActionButtons(true, true, false, null, "", Environment2.INSTANCE.getString(RideStrings.COMPLETE_ACTION), () -> {
            AppEventBus.INSTANCE.post(new EndRideConfirmationEvent(ride));
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onRideUpdate(RideStatusEvent event) {
        super.onRideUpdate(event);
        if (event.getStatus() == MdRideStatus.COMPLETED) {
            AppEventBus.INSTANCE.post(new RideFinishedEvent());
            AppEventBus.INSTANCE.post(new ReservationEvent(ride.getReservationId()));
        }
    }

    @Override
    public void bindData() {
        AppEventBus.INSTANCE.post(new ResetEvent());
    }
}
