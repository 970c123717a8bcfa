package unnamed

import org.greenrobot.eventbus.Subscribe

/** Opens the available-rides filters (layer two) with the filters and vehicle classes published. */
class ScreenEventSubscriber : FragmentShowHandler<FiltersPublishedEvent, AvailableRidesFilterFragment>(AvailableRidesFilterFragment::class.java) {

    @Subscribe
    fun onEvent(event: FiltersPublishedEvent) {
        handleEvent(event)
    }

    override fun createFragment(event: FiltersPublishedEvent): AvailableRidesFilterFragment =
        AvailableRidesFilterFragment.create(event.filters, event.vehicleClasses)
}
