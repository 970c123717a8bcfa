package unnamed;

import com.norrono.driver.MdApplication;

/**
 * The signed-in driver's status as the stored session and driver state tell it
 * (DriverStatus.current, read by VehicleEventSubscriber after an assign or unassign).
 */
public final class DriverStatus {
    public static final DriverStatus current = new DriverStatus();

    private DriverStatus() {
    }

    private static DriverPreferences driverPreferences() {
        return MdApplication.Companion.getDriverPreferences();
    }

    /** A driver is signed in. */
    public boolean isActive() {
        return MdApplication.getAuthenticationTokenPreferences(MdApplication.Companion.getInstance()).isLoggedIn();
    }

    /** The driver is on a ride (arrived, in trip or completing it). */
    public boolean hasRide() {
        return driverPreferences().isOnTrip();
    }

    /** The driver is on duty, which he is only with a vehicle (any state but OFFLINE and LOGGED_OUT). */
    public boolean hasVehicle() {
        return driverPreferences().isDriverOnline();
    }
}
