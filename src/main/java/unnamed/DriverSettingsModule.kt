package unnamed

/**
 * The driver settings part of the app, over the shared DriverPreferences; MdApplication
 * initializes it at start.
 */
class DriverSettingsModule private constructor(val driverPreferences: DriverPreferences) {

    companion object {
        lateinit var INSTANCE: DriverSettingsModule

        @JvmStatic
        fun init(driverPreferences: DriverPreferences) {
            INSTANCE = DriverSettingsModule(driverPreferences)
        }
    }
}
