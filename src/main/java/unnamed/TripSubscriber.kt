package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opens the start-ride confirmation (RideConfirmDialog: the waiting since the driver arrived and
 * the extra waiting minutes) for each RideArrivalEvent.
 */
class TripSubscriber : FragmentShowHandler<RideArrivalEvent, RideConfirmDialog>(RideConfirmDialog::class.java) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideArrivalEvent) {
        handleEvent(event)
    }

    override fun createFragment(event: RideArrivalEvent): RideConfirmDialog =
        RideConfirmDialog.newInstance(event.ride, event.arrivalTime)

    /** A dialog is no back-stack entry. */
    override fun shouldAddToBackStack(event: RideArrivalEvent): Boolean = false
}
