package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opens the reassignment of a ride to a fellow driver (ReassignRideFragment) for each
 * RefreshRideEvent, the ride-details action "reassign".
 */
class MapPluginForRideDetailsActivity :
    FragmentShowHandler<RefreshRideEvent, ReassignRideFragment>(ReassignRideFragment::class.java) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshRideEvent) {
        handleEvent(event)
    }

    override fun createFragment(event: RefreshRideEvent): ReassignRideFragment =
        ReassignRideFragment.COMPANION.newInstance(event.reservationId)
}
