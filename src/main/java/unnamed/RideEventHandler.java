/*
 * Bridges bus events to the ride manager. Location updates are cached, and each vehicle change,
 * ride state update or reassign event becomes one ride manager request whose callback later posts
 * the outcome back on the bus. Vehicle change and state update requests attach the latest cached
 * coordinates, or nulls when no location has arrived yet.
 */
package unnamed;

import android.location.Location;

import com.norrono.driver.kit.manager.rides.MdRideManager;
import com.norrono.driver.kit.model.MdServiceConfig;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RideEventHandler extends EventSubscriber {

    private final DriverPreferences driverPreferences;

    private final String genericApiErrorMessage;

    private final String genericNetworkErrorMessage;

    /**
     * Written by the background location handler and read by the request handlers on other
     * threads, so volatile keeps the latest fix visible to them; it stays null until the first
     * LocationUpdateEvent.
     */
    private volatile Location lastLocation;

    private final MdRideManager rideManager;

    private final MdServiceConfig serviceConfig;

    /**
     * Built once in the constructor and shared by every vehicle change request; the reassign
     * callback below is shared the same way.
     */
    private final ChangeVehicleCallback changeVehicleCallback;

    private final ReassignRideCallback reassignRideCallback;

    public RideEventHandler(DriverPreferences driverPreferences, MdRideManager rideManager, MdServiceConfig serviceConfig, String genericApiErrorMessage, String genericNetworkErrorMessage) {
        super();
        Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
        Intrinsics.checkNotNullParameter(rideManager, "rideManager");
        Intrinsics.checkNotNullParameter(serviceConfig, "serviceConfig");
        Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
        Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
        this.driverPreferences = driverPreferences;
        this.rideManager = rideManager;
        this.serviceConfig = serviceConfig;
        this.genericApiErrorMessage = genericApiErrorMessage;
        this.genericNetworkErrorMessage = genericNetworkErrorMessage;
        this.changeVehicleCallback = new ChangeVehicleCallback(genericApiErrorMessage, genericNetworkErrorMessage);
        this.reassignRideCallback = new ReassignRideCallback(genericApiErrorMessage, genericNetworkErrorMessage);
    }

    /**
     * Delivered off the main thread; it only stores the location for later requests and sends
     * nothing itself.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public final void onEvent(LocationUpdateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.lastLocation = event.getLocation();
    }

    @Subscribe
    public final void onEvent(ChangeVehicleEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        MdRideManager mdRideManager = this.rideManager;
        String reservationId = event.getReservationId();
        int vehicleId = event.getVehicleId();
        // Reading the volatile field once into a local keeps latitude and longitude from the same
        // fix even if a new update arrives mid-method; with no fix, both stay null.
        Location location = this.lastLocation;
        Double d = null;
        Double numValueOf = location != null ? Double.valueOf(location.getLatitude()) : null;
        if (location != null) {
            d = Double.valueOf(location.getLongitude());
        }
        mdRideManager.changeRideVehicle(reservationId, vehicleId, numValueOf, d, this.changeVehicleCallback);
    }

    @Subscribe
    public final void onEvent(UpdateRideStateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        MdRideManager mdRideManager = this.rideManager;
        int driverId = this.driverPreferences.getDriverId();
        String rideId = event.getRideId();
        Integer rideVersion = event.getRideVersion();
        // The state is sent by its enum constant name, and the nullable version, status code and
        // sub status are passed through unchanged.
        String string = event.getRideState().name();
        Integer statusCode = event.getStatusCode();
        Integer subStatus = event.getSubStatus();
        Location location = this.lastLocation;
        Double latitude = location != null ? Double.valueOf(location.getLatitude()) : null;
        // A new callback is made for each request because it keeps this event, so it can report
        // the requested ride state on success.
        mdRideManager.updateRideState(driverId, rideId, rideVersion, string, statusCode, subStatus, latitude,   location != null ? Double.valueOf(location.getLongitude()) : null, new UpdateRideStateCallback(event, this.genericApiErrorMessage, this.genericNetworkErrorMessage));
    }

    @Subscribe
    public final void onEvent(RideDoReassignEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // No location is sent for reassignment, and the shared callback reports the result.
        this.rideManager.reassignRide(event.getReservationId(), event.getDriverId(), this.reassignRideCallback);
    }
}
