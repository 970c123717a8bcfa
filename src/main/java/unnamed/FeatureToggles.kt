package unnamed

/**
 * The duty toggle: on while the driver is on duty, when the vehicle can't be changed from the
 * More screen.
 */
class FeatureToggles private constructor() {

    companion object {
        fun isEnabled(): Boolean = DriverModule.INSTANCE.driverPreferences.isDriverOnline
    }
}
