package unnamed

import org.greenrobot.eventbus.Subscribe

/**
 * Shows the timeline tab in the bottom layer (the screens above it close); tabs are not stacked
 * on the back stack.
 */
class TimelineShowHandler : FragmentTriggerHandler<ShowTimelineEvent, TimelineFragment>(TimelineFragment::class.java) {

    @Subscribe
    fun onEvent(event: ShowTimelineEvent) {
        handleEvent(event)
    }

    override fun newFragment(event: ShowTimelineEvent): TimelineFragment = TimelineFragment()

    override fun shouldAddToBackStack(event: ShowTimelineEvent): Boolean = false
}
