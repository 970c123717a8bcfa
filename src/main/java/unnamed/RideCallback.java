/*
 * Function that, when invoked, posts three events for one ride on AppEventBus: a ride refresh and
 * a reservation event keyed by its reservation id, then an end-active-ride event.
 * RideScreenPresenter uses it in its cancel-confirmation dialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.norrono.driver.kit.model.MdRide;

final class RideCallback extends Lambda<Unit> implements Function0<Unit> {
    final MdRide ride;

    public final void notifyRideChanged() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new RideRefreshEvent(this.ride.getReservationId()));
        eventBus.post(new ReservationEvent(this.ride.getReservationId()));
        eventBus.post(new RideDetailEndActiveRideEvent());
    }

    RideCallback(MdRide mdRide) {
        super(0);
        this.ride = mdRide;
    }

    @Override
    public Unit invoke() {
        notifyRideChanged();
        return Unit.INSTANCE;
    }
}
