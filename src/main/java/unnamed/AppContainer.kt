package unnamed

import com.norrono.driver.kit.model.MdDriverRole
import com.norrono.driver.kit.model.MdDriverState

/**
 * App-wide view of the signed-in driver for screens: what the driver's role allows, whether the
 * driver is off duty, the profile photo and the app version. MdApplication initializes it with the
 * shared DriverPreferences.
 */
class AppContainer private constructor(private val driverPreferences: DriverPreferences) {

    /** Off duty (OFFLINE or logged out). */
    fun isOfflineMode(): Boolean = !driverPreferences.isDriverOnline

    /** The driver's duty state (on the way, arrived, in a trip…). */
    fun getDriverState(): MdDriverState = driverPreferences.driverState

    fun getProfilePhotoUrl(): String? = driverPreferences.profilePhotoUrl

    fun getVersionName(): String = Environment2.INSTANCE.getVersion()

    companion object {
        /** Set by init; Java reads the field AppContainer.INSTANCE. */
        lateinit var INSTANCE: AppContainer

        @JvmStatic
        fun init(driverPreferences: DriverPreferences) {
            INSTANCE = AppContainer(driverPreferences)
        }

        /** What the driver's role allows (accept, assign, see prices and notifications). */
        @JvmStatic
        fun getConfig(): MdDriverRole = INSTANCE.driverPreferences.driverRole
    }
}
