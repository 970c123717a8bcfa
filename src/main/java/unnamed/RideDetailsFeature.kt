/*
 * Bundles a set of event subscribers, built from the constructor's preferences, managers, config,
 * error texts, map key and language. The class itself turns RIDE_DETAILS driver-area events into a
 * RideDetailsEvent carrying the reservation and the map customizations.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norrono.driver.kit.manager.rides.MdRideManager
import com.norrono.driver.kit.model.MdServiceConfig
import org.greenrobot.eventbus.Subscribe

class RideDetailsFeature(
    private val driverPreferences: DriverPreferences,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val googleApiManager: GoogleApiManager,
    private val rideManager: MdRideManager,
    private val serviceConfig: MdServiceConfig,
    private val genericApiErrorMessage: String,
    private val genericNetworkErrorMessage: String,
    private val mapsKey: String,
    private val mapCustomizations: MapCustomizations,
    private val language: String
) : BaseModule() {

    override fun getSubscribers(): Array<EventSubscriber> {
        // This module is included itself so that its @Subscribe method below receives events. A
        // fresh instance of each other subscriber is built on every call.
        return arrayOf(
            this,
            TripSubscriber(),
            RemoteConfigSubscriber(driverPreferences, firebaseRemoteConfig),
            NotificationSubscriber(),
            DeepLinkSubscriber(),
            CapturedEventSubscriber2(),
            RideStateSubscriber(rideManager, serviceConfig, genericApiErrorMessage, genericNetworkErrorMessage),
            RideEventHandler(driverPreferences, rideManager, serviceConfig, genericApiErrorMessage, genericNetworkErrorMessage),
            RoutePluginController(googleApiManager, mapsKey, language),
            MapPluginForRideDetailsActivity()
        )
    }


    @Subscribe
    fun onEvent(event: DriverAreaEvent) {
        // Only RIDE_DETAILS is handled; every other type falls through to the empty branch.
        when (event.type) {
            EventTypes.RIDE_DETAILS -> {
                // Assumes every RIDE_DETAILS event carries an MdRideDetailsFeaturePayload; the
                // cast throws ClassCastException otherwise.
                val payload = event.payload as MdRideDetailsFeaturePayload
                AppEventBus.post(RideDetailsEvent(payload.reservation, mapCustomizations = mapCustomizations))
            }
            else -> {
            }
        }
    }

}
