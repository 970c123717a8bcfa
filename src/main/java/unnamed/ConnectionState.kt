package unnamed

/**
 * Whether the driver is online (on duty), from the driver state stored in DriverPreferences.
 */
class ConnectionState private constructor(private val driverPreferences: DriverPreferences) {

    companion object {
        lateinit var INSTANCE: ConnectionState

        @JvmStatic
        fun init(driverPreferences: DriverPreferences) {
            INSTANCE = ConnectionState(driverPreferences)
        }

        @JvmStatic
        fun isOnline(): Boolean = INSTANCE.driverPreferences.isDriverOnline
    }
}
