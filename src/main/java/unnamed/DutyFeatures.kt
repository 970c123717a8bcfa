package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The driver's duty: whether the duty switch is offered (remote config), in which case the driver
 * goes on duty on login, and whether the driver is on duty now (stored driver state).
 */
class DutyFeatures private constructor() {

    companion object {
        fun isEnabled(): Boolean =
            FirebaseRemoteConfig.getInstance().getBoolean("is_driver_duty_toggle_switch_visible")

        fun isOnDuty(): Boolean = ConnectionState.isOnline()
    }
}
