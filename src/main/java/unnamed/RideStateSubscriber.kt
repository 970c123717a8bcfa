package unnamed

import com.norrono.driver.kit.manager.rides.MdRideManager
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdServiceConfig
import org.greenrobot.eventbus.Subscribe

/**
 * Loads a ride's details for the ride-details screen: RideRefreshEvent (or ReservationEvent, a
 * reservation that changed) → MdRideManager.getRideDetails (the encrypted route) → RideLoadedEvent,
 * or RideErrorEvent with the message for the driver.
 */
class RideStateSubscriber(
    private val rideManager: MdRideManager,
    private val serviceConfig: MdServiceConfig,
    private val genericApiErrorMessage: String,
    private val genericNetworkErrorMessage: String
) : EventSubscriber() {

    @Subscribe
    fun onEvent(event: RideRefreshEvent) {
        loadRide(event.reservationId)
    }

    @Subscribe
    fun onEvent(event: ReservationEvent) {
        loadRide(event.reservationId)
    }

    private fun loadRide(reservationId: String) {
        rideManager.getRideDetails(reservationId, object :
            ErrorHandlingCallback<MdRide>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            override fun onSuccess(result: MdRide) {
                AppEventBus.post(RideLoadedEvent(result))
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                AppEventBus.post(RideErrorEvent(error, feedbackMessage))
            }
        })
    }
}
