package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Location tracking features switched on or off by remote config.
 */
object FeatureFlags {

    /** Location tracking starts on TrackingToggleEvent. */
    fun isTrackingEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("is_location_tracking_enabled")

    /** Live fixes carry the reservation id of the current ride. */
    fun isReservationTrackingEnabled(): Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("is_reservation_tracking_enabled")
}
