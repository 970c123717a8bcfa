package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opens the ride-details screen for each RideDetailsEvent: the driver's selected vehicle and its
 * type (DriverPreferences), the arrival geofence radii around the pickup (Remote Config) and the
 * event's map customizations go into RideDetailsFragment's arguments.
 */
class RemoteConfigSubscriber(
    private val driverPreferences: DriverPreferences,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
) : FragmentShowHandler<RideDetailsEvent, RideDetailsFragment>(RideDetailsFragment::class.java) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideDetailsEvent) {
        handleEvent(event)
    }

    override fun createFragment(event: RideDetailsEvent): RideDetailsFragment {
        val map = event.mapCustomizations
        return RideDetailsFragment.newInstance(
            event.reservationId,
            driverPreferences.selectedVehicleId,
            driverPreferences.selectedVehicleTypeId,
            firebaseRemoteConfig.getLong("arrival_warning_geofence_radius_for_non_airport_pickup").toInt(),
            firebaseRemoteConfig.getLong("arrival_warning_geofence_radius_for_airport_pickup").toInt(),
            map.showDarkMap,
            map.mapMarker.resource,
            map.mapOverlay.resource,
        )
    }
}
