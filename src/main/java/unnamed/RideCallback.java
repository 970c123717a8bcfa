package unnamed;

import com.norrono.driver.kit.model.MdRide;

/**
 * Confirm action: posts a ride refresh, then a reservation event for the stored ride, which must
 * not be null.
 */
final class RideCallback extends LambdaBase implements NoArgFunction {
    final MdRide ride;

    public final void notifyRideChanged() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new RideRefreshEvent());
        eventBus.post(new ReservationEvent(this.ride.getReservationId()));
    }

    RideCallback(MdRide mdRide) {
        super(0);
        this.ride = mdRide;
    }

    @Override
    public Object invoke() {
        notifyRideChanged();
        return VoidValue.INSTANCE;
    }
}
