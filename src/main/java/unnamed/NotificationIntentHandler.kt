package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A tapped push notification: MainActivity is opened with the notification's extras (event_type,
 * reservation_id, title, message; MdMessagingService), and its intent comes back as DeepLinkIntent
 * once the push token was asked for. A notification about a ride (one that carries its
 * reservation id) opens that ride's details for a driver with a session.
 */
class NotificationIntentHandler(private val authTokenStore: AuthTokenStore) : EventSubscriber() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeepLinkIntent) {
        val reservationId = event.intent.getStringExtra("reservation_id")
        if (reservationId.isNullOrEmpty() || !authTokenStore.isLoggedIn) return
        publish(DriverAreaEvent(EventTypes.RIDE_DETAILS, payload = MdRideDetailsFeaturePayload(reservationId)))
    }
}
