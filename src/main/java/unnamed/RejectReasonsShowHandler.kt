package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The reject button of a dispatched ride (RejectRideEvent): shows the rejection reasons of that ride. */
class RejectReasonsShowHandler : FragmentShowHandler<RejectRideEvent, RejectReasonsFragment>(RejectReasonsFragment::class.java) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RejectRideEvent) {
        handleEvent(event)
    }

    override fun createFragment(event: RejectRideEvent): RejectReasonsFragment =
        RejectReasonsFragment.newInstance(event.reservationId)
}
