package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The ride-details action "give back ride" (RescheduleEvent): shows the return-reason screen of
 * that ride, with its pick-up time (the countdown) and price.
 */
class ReturnReasonsShowHandler : FragmentShowHandler<RescheduleEvent, ReturnReasonsFragment>(ReturnReasonsFragment::class.java) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RescheduleEvent) {
        handleEvent(event)
    }

    override fun createFragment(event: RescheduleEvent): ReturnReasonsFragment =
        ReturnReasonsFragment.FACTORY.create(event.reservationId, event.pickupTime, event.price)
}
