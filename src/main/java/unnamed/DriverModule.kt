package unnamed

/**
 * The driver part of the app, over the shared DriverPreferences; MdApplication initializes it at
 * start.
 */
class DriverModule private constructor(val driverPreferences: DriverPreferences) {

    companion object {
        lateinit var INSTANCE: DriverModule

        @JvmStatic
        fun init(driverPreferences: DriverPreferences) {
            INSTANCE = DriverModule(driverPreferences)
        }
    }
}
