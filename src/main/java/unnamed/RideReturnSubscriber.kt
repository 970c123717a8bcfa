package unnamed

import com.norrono.driver.kit.manager.rides.MdRideManager
import com.norrono.driver.kit.model.MdRideRejectReasonInfo
import com.norrono.driver.kit.model.MdRideReturnReasonInfo
import com.norrono.driver.kit.model.MdRideReturnSuccessResponseModel
import com.norrono.driver.kit.model.response.MdBaseResponse
import org.greenrobot.eventbus.Subscribe

/**
 * Gives a ride back and rejects a dispatched ride on the server:
 * ReturnPenaltiesRequestEvent → MdRideManager.getRideReturnReasons → ReturnPenaltiesLoadedEvent;
 * ReturnSubmitEvent → returnRide → RideReturnSuccessEvent with the fee the server charged;
 * RejectReasonsRequestEvent → getRejectReasons → RejectReasonsLoadedEvent;
 * RejectRideRequestEvent → rejectRide → RideRejectedEvent and RidesChangedEvent. A failed return or load of its reasons
 * posts ErrorFeedback (with the server's error constant, e.g. ride_give_back_unauthorized), a
 * failed rejection RejectRideFailedEvent.
 */
class RideReturnSubscriber(
    private val rideManager: MdRideManager,
    private val genericApiErrorMessage: String,
    private val genericNetworkErrorMessage: String
) : EventSubscriber() {

    @Subscribe
    fun onEvent(event: ReturnPenaltiesRequestEvent) {
        rideManager.getRideReturnReasons(event.reservationId, object :
            ErrorHandlingCallback<MdRideReturnReasonInfo>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            override fun onSuccess(result: MdRideReturnReasonInfo) {
                AppEventBus.post(ReturnPenaltiesLoadedEvent(result))
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                AppEventBus.post(ReturnPenaltiesFailedEvent(event.reservationId))
                AppEventBus.post(ErrorFeedback(error, feedbackMessage))
            }
        })
    }

    @Subscribe
    fun onEvent(event: ReturnSubmitEvent) {
        rideManager.returnRide(event.reservationId, event.reasonId, event.comment, object :
            ErrorHandlingCallback<MdRideReturnSuccessResponseModel>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            override fun onSuccess(result: MdRideReturnSuccessResponseModel) {
                AppEventBus.post(RideReturnSuccessEvent(result.penaltyFees))
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                AppEventBus.post(ErrorFeedback(error, feedbackMessage))
            }
        })
    }

    @Subscribe
    fun onEvent(event: RejectReasonsRequestEvent) {
        rideManager.getRejectReasons(event.reservationId, object :
            ErrorHandlingCallback<MdRideRejectReasonInfo>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            override fun onSuccess(result: MdRideRejectReasonInfo) {
                // Gson leaves the list null when the server sends none.
                AppEventBus.post(RejectReasonsLoadedEvent(event.reservationId, result.reasons ?: emptyList()))
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                AppEventBus.post(RejectRideFailedEvent(error, feedbackMessage))
            }
        })
    }

    @Subscribe
    fun onEvent(event: RejectRideRequestEvent) {
        rideManager.rejectRide(event.reservationId, event.reason, event.comment, object :
            ErrorHandlingCallback<MdBaseResponse>(genericApiErrorMessage, genericNetworkErrorMessage, false) {
            override fun onSuccess(result: MdBaseResponse) {
                AppEventBus.post(RideRejectedEvent(event.reservationId))
                // The driver's rides that need an answer load again, without this one.
                AppEventBus.post(RidesChangedEvent())
            }

            override fun onFailure(error: Throwable) {
                super.onFailure(error)
                AppEventBus.post(RejectRideFailedEvent(error, feedbackMessage))
            }
        })
    }
}
