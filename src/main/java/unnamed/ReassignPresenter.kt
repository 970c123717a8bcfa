/*
 * Drives the reassignment screen through the event bus: start registers and requests the fellow
 * drivers, and the loaded list or an error arrives on the main thread. reassign posts the request
 * for the remembered driver. Every result hides the loading state. start must come before any
 * reply can reach the presenter, and detach stops delivery.
 */
package unnamed

import com.norrono.driver.kit.model.MdFeedbackMessage
import com.norrono.driver.kit.model.MdFellowDriver
import com.norrono.driver.kit.model.ShowFeedbackEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reassigns ride [reservationId] to a fellow driver: loads the drivers of the driver's TSP
 * (FellowDriversRequest), keeps the one the driver picks and hands the ride to it
 * (RideDoReassignEvent → MdRideManager.reassignRide); the screen closes once the server took it.
 */
class ReassignPresenter(private val view: ReassignView, private val reservationId: String) : BasePresenter2() {

    /**
     * Null until a driver is picked; while it is null, reassign does nothing.
     */
    private var selectedDriver: MdFellowDriver? = null

    fun start() {
        register()
        view.showLoading()
        postEvent(FellowDriversRequest())
    }

    fun detach() {
        unregister()
    }

    /**
     * position is not used here; only the driver is kept, and a later pick replaces an earlier
     * one.
     */
    fun selectDriver(driver: MdFellowDriver, position: Int) {
        selectedDriver = driver
        postEvent(ReassignRideSelectEvent())
    }

    fun reassign() {
        val driver = selectedDriver ?: return
        view.showLoading()
        postEvent(RideDoReassignEvent(reservationId, driver.driverId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FellowDriversLoadedEvent) {
        view.hideLoading()
        view.showDrivers(event.drivers)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FellowDriversErrorEvent) {
        view.hideLoading()
        // Connection failures get the network message; any other error type, or a null message,
        // falls to the generic error.
        if (event.message?.errorType == MdFeedbackMessage.ErrorType.CONNECTION) view.showNetworkError() else view.showError()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReassignRideSucceededEvent) {
        view.hideLoading()
        postEvent(OpenActivityEvent(ReassignRideFragment::class.java))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReassignRideFailedEvent) {
        view.hideLoading()
        val message = event.message
        // A server message is shown as feedback; without one, the view shows its generic error.
        if (message != null) postEvent(ShowFeedbackEvent(message)) else view.showError()
    }
}
