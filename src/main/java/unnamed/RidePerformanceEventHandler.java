/*
 * Subscribes on a background thread to two request events and turns each one into a call on
 * MdRidePerformanceManager. A delayed reservation requests that ride's trip performance, and a
 * historical request asks for a count of past performances for the stored driver. Each call gets a
 * new callback built from the two generic error messages, and the callback posts the outcome back
 * to the app bus as an event.
 */
package unnamed;

import com.norrono.driver.kit.manager.performance.MdRidePerformanceManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.jvm.internal.Intrinsics;

public final class RidePerformanceEventHandler extends EventSubscriber {
    private final DriverPreferences driverPreferences;
    private final MdRidePerformanceManager ridePerformanceManager;
    private final String genericApiErrorMessage;
    private final String genericNetworkErrorMessage;

    /**
     * All four arguments are checked for null, so a missing dependency fails at construction
     * rather than on the first event.
     */
    public RidePerformanceEventHandler(MdRidePerformanceManager ridePerformanceManager, DriverPreferences driverPreferences, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        Intrinsics.checkNotNullParameter(ridePerformanceManager, "ridePerformanceManager");
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.ridePerformanceManager = ridePerformanceManager;
        this.driverPreferences = driverPreferences;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(ReservationDelayedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The ride id comes from the event, and each request gets its own callback instance.
        this.ridePerformanceManager.getTripPerformance(event.getRideId(), new RidePerformanceCallback(this.genericApiErrorMessage, this.genericNetworkErrorMessage));
    }

    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public final void onEvent(HistoricalPerformanceRequestedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The driver id is read from preferences when the event arrives, not at construction, and
        // is passed as text through String.valueOf.
        this.ridePerformanceManager.getHistoricalRidePerformances(String.valueOf(this.driverPreferences.getDriverId()), event.getCount(), new HistoricalPerformanceCallback(this.genericApiErrorMessage, this.genericNetworkErrorMessage));
    }
}
