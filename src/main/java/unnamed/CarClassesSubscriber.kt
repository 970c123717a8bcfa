/*
 * Keeps the car-class ids from the last applied filter, clears them on reset, and hands them to
 * selection-query callbacks, giving an empty set when none are held.
 */
package unnamed

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CarClassesSubscriber : EventSubscriber() {

    private var carClasses: HashSet<Int>? = null

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: FilterAppliedEvent) {
        carClasses = event.filters["carClasses"] as HashSet<Int>?
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: CarClassesResetEvent) {
        carClasses = null
    }

    @Subscribe
    fun onEvent(event: GetSelectedVehicleTypeIdsEvent) {
        event.callback(carClasses ?: hashSetOf())
    }

}
