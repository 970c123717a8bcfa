package unnamed

import android.view.View
import com.norrono.driver.kit.model.MdDriverRole
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideStatus
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * Implementation of Ride details page Logic.
 * Based on the ride status current state page will be selected.
 * */

class RideDetailsPresenter(
    private val view: RideView,
    private var reservationId: String,
    private val rideFlagOne: Int,
    private val rideFlagTwo: Int,
    private val rideFlagThree: Int,
    private val rideFlagFour: Int,
) : BasePresenter2() {

    /**
     * Per-status presenter for the loaded ride, replaced on every RideLoadedEvent. It stays null
     * until the first ride loads, so the trigger methods and event handlers do nothing before
     * then.
     */
    private var currentState : RideScreenPresenter? = null

    /**
     * Set by RideAcceptedEvent: the ride loaded next (the ReservationEvent posted with it) is the
     * accepted one, offered for the device calendar.
     */
    private var rideAccepted = false

    /**
     * Resets the views and posts a new ride event to
     * refresh the UI state.
     */
    private fun resetCurrentState() {
        view.hideActionSheet()
        currentState?.postRideEvents()
    }

    /**
     * Clears ride-related actions, hides the ride details view,
     * and requests a refresh of ride data using the current reservation ID.
     */
    private fun publishRideRefresh() {
        view.setActionVisible(false)
        view.showOverlay()
        // The refresh targets whatever reservationId holds right now, so handlers that switch
        // rides assign the new id before calling this.
        AppEventBus.post(RideRefreshEvent(reservationId))
    }

    /**
     * Builds a list of action items based on the current ride status and driver permissions.
     */
    private fun buildActions(ride: MdRide): List<ListItem> {
        val actions = mutableListOf<ListItem>()
        val drawableProvider = Environment2.INSTANCE

        // Primary action
        val primaryAction = ListItem(
            title = drawableProvider.getString(StringIds3.primaryActionLabel),
            action = { resetCurrentState() }
        )
        // The primary action is always added, so the returned list is never empty.
        actions.add(primaryAction)

        // Accept action if eligible
        val ridePickupTime = ride.pickupTime
        // Accept is offered only when all four hold: status ACCEPTED, pickup more than an hour
        // away, the role may assign rides, and assignment is not disabled in config.
        if (ride.status == MdRideStatus.ACCEPTED &&
            RideHelper.INSTANCE.isPickupOverOneHourAway(ridePickupTime) &&
            AppContainer.getConfig().canAssignRide() &&
            !AppContainer.INSTANCE.isOfflineMode()) {

            val acceptAction = ListItem(
                title = drawableProvider.getString(StringIds3.acceptActionLabel),
                action = { triggerAcceptedAction() }
            )
            actions.add(acceptAction)
        }

        // Reschedule action if eligible
        if (ride.status == MdRideStatus.ACCEPTED &&
            !RideHelper.INSTANCE.isPickupPassed(ridePickupTime) &&
            AppContainer.getConfig() != MdDriverRole.MANAGED_DRIVER) {

            // Reached only for ACCEPTED rides whose pickup has not passed, and never for
            // MANAGED_DRIVER.
            val rescheduleAction = ListItem(
                title = drawableProvider.getString(StringIds3.rescheduleActionLabel),
                action = { requestReschedule(ride.pickupTime, ride.price) }
            )
            actions.add(rescheduleAction)
        }

        return actions
    }

    /**
     * Handles the behavior when the "Accepted" action is triggered.
     * Resets the current view state and forwards the event to the "Arrival" screen presenter if applicable.
     */
    private fun triggerAcceptedAction() {
        view.hideActionSheet()
        // Pass accept call action to Accepted view
        if (currentState is RideArrivalPresenter) {
            (currentState as RideArrivalPresenter).refreshRide()
        }
    }

    /**
     * Resets the view and posts a reschedule request event with the provided pickup time and price.
     */
    private fun requestReschedule(pickupDate: Date, price: Float) {
        view.hideActionSheet()
        postEvent(RescheduleEvent(reservationId, pickupDate, price))
        postEvent(ReturnRideEvent(reservationId))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: VehicleTypeIdsEvent) {
        // Vehicle ids that arrive before a presenter exists are dropped. This handler runs on a
        // background thread, not the main thread.
        if (currentState != null) {
            currentState!!.setVehicleIds(event.vehicleTypeIds)
        }
    }

    fun refreshRide() {
        // Registered before the refresh is posted, so the RideLoadedEvent in reply finds this
        // presenter subscribed. Pairs with resetAndRefresh, which unregisters when the view goes.
        register()
        publishRideRefresh()
    }

    fun resetAndRefresh() {
        unregister()
        if(currentState != null) {
            currentState!!.onRetry()
            currentState!!.bindData()
        }
        view.hideProgress(false, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideLoadedEvent) {
        if (currentState != null) {
            // The outgoing presenter gets onRetry before it is replaced.
            currentState!!.onRetry()
        }
        // Each status maps to exactly one presenter. Any other status throws, so a new status
        // needs its own branch here.
        currentState = when (event.ride.status) {
            MdRideStatus.REQUESTED -> RideRequestedPresenter(view, event.ride, rideFlagOne, rideFlagTwo)
            MdRideStatus.RESERVED -> RideReservedPresenter(view, event.ride, rideFlagOne, rideFlagTwo)
            MdRideStatus.ACCEPTED -> RideArrivalPresenter(view, event.ride, rideFlagOne, rideFlagTwo, rideFlagThree, rideFlagFour)
            MdRideStatus.ARRIVED -> RideStartPresenter(view, event.ride, rideFlagOne, rideFlagTwo)
            MdRideStatus.STARTED -> RideStartedPresenter(view, event.ride, rideFlagOne, rideFlagTwo)
            MdRideStatus.COMPLETED -> RideCompletedPresenter(view, event.ride)
            MdRideStatus.CANCELED -> RideCanceledPresenter(view, event.ride)
            else -> throw NoWhenBranchMatchedException()
        }
        currentState!!.onRefresh()
        // Post a ride selected event
        AppEventBus.post(RideSelectedEvent(event.ride))
        AppEventBus.post(VehicleTypeIdsQuery(event.ride.reservationId,
            listOf(event.ride.vehicleAcrissType.acrissId)))
        // Later refreshes and reschedule events use the id of the ride just loaded.
        reservationId = event.ride.reservationId
        view.renderRide(event.ride,
            RideHelper.INSTANCE.buildSeatAndBaggageItems(view.context, event.ride.requisites))
        val actions = buildActions(event.ride)
        view.setActionVisible(actions.isNotEmpty())
        view.setActions(actions)
        view.hideOverlay()
        // Show preferred driver indication if ride has preference for driver
        val travellingCustomer = event.ride.travellingCustomer
        // Visibility is set in both directions because the same view shows ride after ride.
        if (travellingCustomer != null && travellingCustomer.isPreferred) {
            view.setPreferredVisibility(View.VISIBLE)
        } else {
            view.setPreferredVisibility(View.GONE)
        }
        // Show driver price view
        if (event.ride.driverPriceDetails != null) {
            view.showDriverPrice(true, Environment2.INSTANCE.getString(StringIds3.driverPriceLabel))
        } else {
            view.showDriverPrice(false, Environment2.INSTANCE.getString(StringIds3.driverPriceLabel))
        }
        currentState!!.onRideLoaded()
        currentState!!.dismissDialog()
        currentState!!.hideLoading()
        // Only an explicit true enables this; null counts as false.
        currentState!!.setVatInvoiceMessageVisible(event.ride.isVatInvoiceRequiredFromTsp == true)
        currentState!!.hideActions()
        view.hideProgress(false, null)
        AppEventBus.post(RideRefreshedEvent())
        AppEventBus.post(RideCalendarUpdateEvent(event.ride))
        if (rideAccepted) RideAcceptedPresenter(event.ride).onRideAccepted(view.context)
        rideAccepted = false
        Logger2.getInstance().info("Ride Details ℹ️", "Ride Id: ${event.ride.reservationId} Ride State: ${event.ride.status} Ride Price: ${event.ride.currency} ${event.ride.price}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideAcceptedEvent) {
        rideAccepted = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideErrorEvent) {
        view.hideProgress(false, null)
        val message = event.message
        // With no message, no dialog is shown, but the view is still notified.
        if (message != null) {
            // Show dialog message
            RideScreenPresenter.showErrorMessage(view.context, message) { view.dismissRide() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReassignRideSucceededEvent) {
        // The ride went to a fellow driver: loading it again tells what this driver may still see.
        publishRideRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideDetailsEvent) {
        // The level is the content layer of this screen (SizedItem): the screens above it close.
        // The cast throws ClassCastException if the view's fragment is any other type.
        val fragmentId = (view.asFragment() as SizedItem).layerLevel()
        AppEventBus.post(ShowFragmentEvent(fragmentId))
        reservationId = event.reservationId
        publishRideRefresh()
    }

    /**
     * Each trigger forwards only when currentState is the matching presenter type, and otherwise
     * does nothing.
     */
    fun triggerAcceptedCancel() {
        if (currentState is RideArrivalPresenter) {
            (currentState as RideArrivalPresenter).confirmArrival()
        }
    }

    fun triggerArrivedAction() {
        if (currentState is RideStartPresenter) {
            (currentState as RideStartPresenter).noOp()
        }
    }

    fun triggerCancelCheck() {
        if (currentState is RideNotificationPresenter) {
            (currentState as RideNotificationPresenter).onRideDisplayed()
        }
    }

    fun triggerCancelConfirm() {
        if (currentState is RideNotificationPresenter) {
            (currentState as RideNotificationPresenter).onRideDismissed()
        }
    }

    fun triggerReservedAction() {
        if (currentState is RideReservedPresenter) {
            (currentState as RideReservedPresenter).triggerAction()
        }
    }

    fun triggerCompletedAction() {
        if (currentState is RideCompletedPresenter) {
            (currentState as RideCompletedPresenter).triggerAction()
        }
    }

    companion object
}
