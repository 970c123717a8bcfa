package unnamed

import org.greenrobot.eventbus.Subscribe

/**
 * Shows a month's past rides (MonthlyPastRidesEvent) over the past rides tab; back closes it.
 */
class MonthlyRidesShowHandler : FragmentTriggerHandler<MonthlyPastRidesEvent, MonthlyRidesFragment>(MonthlyRidesFragment::class.java) {

    @Subscribe
    fun onEvent(event: MonthlyPastRidesEvent) {
        handleEvent(event)
    }

    override fun newFragment(event: MonthlyPastRidesEvent): MonthlyRidesFragment =
        MonthlyRidesFragment.newInstance(event.month, event.fromDate, event.toDate)
}
