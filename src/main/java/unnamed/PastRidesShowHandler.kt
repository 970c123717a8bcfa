package unnamed

import org.greenrobot.eventbus.Subscribe

/**
 * Shows the past rides tab in the bottom layer (the screens above it close); tabs are not stacked
 * on the back stack.
 */
class PastRidesShowHandler : FragmentTriggerHandler<ShowPastRidesEvent, PastRidesFragment>(PastRidesFragment::class.java) {

    @Subscribe
    fun onEvent(event: ShowPastRidesEvent) {
        handleEvent(event)
    }

    override fun newFragment(event: ShowPastRidesEvent): PastRidesFragment = PastRidesFragment()

    override fun shouldAddToBackStack(event: ShowPastRidesEvent): Boolean = false
}
