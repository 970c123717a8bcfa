package unnamed

/**
 * The driver's session in a vehicle, as the More screen's top row shows it: signed in while a
 * vehicle is assigned, under the vehicle's name.
 */
class DriverSession private constructor() {

    companion object {
        private val preferences: DriverPreferences get() = DriverModule.INSTANCE.driverPreferences

        /** True while a vehicle is assigned to the driver. */
        fun isLoggedIn(): Boolean = preferences.assignedVehicleId != -1

        /** The assigned vehicle's name (its licence plate), null when none is stored. */
        fun getName(): String? = preferences.assignedVehicleName
    }
}
