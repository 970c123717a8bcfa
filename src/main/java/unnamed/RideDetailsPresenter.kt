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
) : BasePresenter() {

    /**
     * Per-status presenter for the loaded ride, replaced on every RideLoadedEvent. It stays null
     * until the first ride loads, so the trigger methods and event handlers do nothing before
     * then.
     */
    private var currentState : RideScreenPresenter? = null

    /**
     * Resets the views and posts a new ride event to
     * refresh the UI state.
     */
    private fun resetCurrentState() {
        view.resetView()
        currentState?.postRideEvents()
    }

    /**
     * Clears ride-related actions, hides the ride details view,
     * and requests a refresh of ride data using the current reservation ID.
     */
    private fun publishRideRefresh() {
        view.clearActions()
        view.hideDetails()
        // The refresh targets whatever reservationId holds right now, so handlers that switch
        // rides assign the new id before calling this.
        AppEventBus.post(RideRefreshEvent(reservationId))
    }

    /**
     * Builds a list of action items based on the current ride status and driver permissions.
     */
    private fun buildActions(ride: MdRide): List<ListItem> {
        val actions = mutableListOf<ListItem>()
        val drawableProvider = DrawableProvider

        // Primary action
        val primaryAction = ListItem(
            primaryActionDrawable = drawableProvider.resolve(StringIds3.primaryActionLabel),
            primaryActionClick = { resetCurrentState() }
        )
        // The primary action is always added, so the returned list is never empty.
        actions.add(primaryAction)

        // Accept action if eligible
        val ridePickupTime = ride.pickupTime
        // Accept is offered only when all four hold: status ACCEPTED, pickup more than an hour
        // away, the role may assign rides, and assignment is not disabled in config.
        if (ride.status == MdRideStatus.ACCEPTED &&
            RideHelper.isPickupOverOneHourAway(ridePickupTime) &&
            AppConfig.getDriverRole().canAssignRide() &&
            !AppConfig.isRideAssignmentDisabled()) {

            val acceptAction = ListItem(
                primaryActionDrawable = drawableProvider.resolve(StringIds3.acceptActionLabel),
                primaryActionClick = { triggerAcceptedAction() }
            )
            actions.add(acceptAction)
        }

        // Reschedule action if eligible
        if (ride.status == MdRideStatus.ACCEPTED &&
            !RideHelper.isPickupPassed(ridePickupTime) &&
            AppConfig.getDriverRole() != MdDriverRole.MANAGED_DRIVER) {

            // Reached only for ACCEPTED rides whose pickup has not passed, and never for
            // MANAGED_DRIVER.
            val rescheduleAction = ListItem(
                primaryActionDrawable = drawableProvider.resolve(StringIds3.rescheduleActionLabel),
                primaryActionClick = { requestReschedule(ride.pickupTime, ride.price) }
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
        view.resetView()
        // Pass accept call action to Accepted view
        if (currentState is RideArrivalPresenter) {
            (currentState as RideArrivalPresenter).refreshRide()
        }
    }

    /**
     * Resets the view and posts a reschedule request event with the provided pickup time and price.
     */
    private fun requestReschedule(pickupDate: Date, price: Float) {
        view.resetView()
        publish(RescheduleEvent(reservationId, pickupDate, price))
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: VehicleIdsEvent) {
        // Vehicle ids that arrive before a presenter exists are dropped. This handler runs on a
        // background thread, not the main thread.
        if (currentState != null) {
            currentState!!.setVehicleIds(event.vehicleIds)
        }
    }

    fun refreshRide() {
        // Pairs with resetAndRefresh, which registers on the bus again.
        unregisterBus()
        publishRideRefresh()
    }

    fun resetAndRefresh() {
        registerBus()
        if(currentState != null) {
            currentState!!.onRetry()
            currentState!!.bindData()
        }
        view.notifyChanged()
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
        view.showRideDetails(event.ride,
            RideHelper.buildSeatAndBaggageItems(view.context, event.ride.requisites))
        val actions = buildActions(event.ride)
        view.setActionsVisible(actions.isNotEmpty())
        view.setActionItems(actions)
        view.showContent()
        // Show preferred driver indication if ride has preference for driver
        val travellingCustomer = event.ride.travellingCustomer
        // Visibility is set in both directions because the same view shows ride after ride.
        if (travellingCustomer != null && travellingCustomer.isPreferred()) {
            view.setPreferredVisibility(View.VISIBLE)
        } else {
            view.setPreferredVisibility(View.GONE)
        }
        // Show driver price view
        if (event.ride.driverPriceDetails != null) {
            view.showDriverPrice(true, DrawableProvider.resolve(StringIds3.driverPriceLabel))
        }
        currentState!!.onRideLoaded()
        currentState!!.dismissDialog()
        currentState!!.hideLoading()
        // Only an explicit true enables this; null counts as false.
        currentState!!.setLoading(event.ride.isVatInvoiceRequiredFromTsp == true)
        currentState!!.hideActions()
        view.notifyChanged()
        AppEventBus.post(RideRefreshedEvent())
        AppEventBus.post(RideCalendarUpdateEvent(event.ride))
        Logger.i("Ride Details ℹ️", "Ride Id: ${event.ride.reservationId} Ride State: ${event.ride.status} Ride Price: ${event.ride.currency} ${event.ride.price}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideErrorEvent) {
        view.notifyChanged()
        val message = event.message
        // With no message, no dialog is shown, but the view is still notified.
        if (message != null) {
            // Show dialog message
            RideScreenPresenter.showErrorMessage(view.context, message) { view.onRetry() }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReservationChangedEvent) {
        reservationId = event.reservationId
        publishRideRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideDetailsEvent) {
        // The fragment id is the current size of ContentViewLayerOne. The cast throws
        // ClassCastException if view.fragment is any other type.
        val fragmentId = (view.fragment as ContentViewLayerOne).size()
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
            (currentState as RideStartPresenter).empty()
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

    fun triggerStartedAction() {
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
