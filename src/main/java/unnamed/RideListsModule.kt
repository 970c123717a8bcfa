package unnamed

import com.norrono.driver.kit.manager.rides.MdRideManager
import org.greenrobot.eventbus.Subscribe

/**
 * The driver's own ride lists: the timeline (my rides) with the rides that need an answer and the
 * check-call sheet, and the past rides with a month's rides. Opens the TIMELINE and PAST_RIDES
 * areas and brings the handlers and screens of both.
 */
class RideListsModule(
    private val driverPreferences: DriverPreferences,
    private val authTokenStore: AuthTokenStore,
    private val rideManager: MdRideManager,
    private val genericApiErrorMessage: String,
    private val genericNetworkErrorMessage: String
) : BaseModule() {

    override fun getSubscribers(): Array<EventSubscriber> = arrayOf(
        this,
        TimelineEventHandler(driverPreferences, authTokenStore, rideManager, genericApiErrorMessage, genericNetworkErrorMessage),
        PastRidesEventHandler(driverPreferences, rideManager, genericApiErrorMessage, genericNetworkErrorMessage),
        TimelineShowHandler(),
        PastRidesShowHandler(),
        MonthlyRidesShowHandler(),
        CheckCallActionRequiredAdapter()
    )

    @Subscribe
    fun onEvent(event: DriverAreaEvent) {
        when (event.type) {
            EventTypes.TIMELINE -> AppEventBus.post(ShowTimelineEvent())
            EventTypes.PAST_RIDES -> AppEventBus.post(ShowPastRidesEvent())
            else -> {
            }
        }
    }
}
