/*
 * Loads a date range of past rides through the app event bus and splits them into completed and
 * cancelled lists, each built as header-plus-row items. start registers and posts a
 * RidesRequestEvent. The RidesResultEvent handler runs in the background: it filters each date
 * group, rebuilds both lists and posts RidesLoadedEvent. That event's main-thread handler chooses
 * which list and which toggle states to show. The toggle methods later switch the display using
 * the view's toggle states and the lists kept from the last result, and stop hides loading and
 * unregisters.
 */
package unnamed

import com.norrono.driver.kit.model.response.MdRidesGroup
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date

class MonthlyRidesPresenter(private val view: RideListView, private val fromDate: Date, private val toDate: Date) : BasePresenter2() {

    /**
     * Kept between events so the toggles can switch lists without a new request. Both lists are
     * refilled on each RidesResultEvent.
     */
    private val completedRides = mutableListOf<RideListItem2>()
    private val cancelledRides = mutableListOf<RideListItem2>()

    /**
     * Appends to rs a header item, then one item per reservation, for each date that has
     * reservations. section is the index of the group's header in rs, which the caller has just
     * cleared. Example: dates with 2 and 3 rides put headers at 0 and 3, rows at 1–2 and 4–6, and
     * leave section at 7.
     */
    private fun groupRides(dateRides: List<MdRidesGroup>, rs: MutableList<RideListItem2>) {
        var section = 0
        dateRides.forEach {
            val date = TimeFormatter.formatPattern(it.getDate(), "dd MMM")
            val num = it.reservations?.size ?: 0
            // A date with no reservations adds no items and does not advance section.
            if (num == 0)
                return@forEach
            rs.add(RideListItem2(true, num, section, null, date))
            // Each row carries its group's count, section and date label together with its
            // reservation.
            it.reservations?.forEach { rs.add(RideListItem2(false, num, section, it, date)) }
            // each section holds one header row followed by its rides
            section += num + 1
        }
    }

    private fun requestRides() {
        view.showLoading()
        AppEventBus.post(RidesRequestEvent(fromDate, toDate))
    }

    /**
     * If the completed toggle is unchecked, this only checks the cancelled toggle. Otherwise it
     * unchecks the completed toggle and shows the cancelled rides, with the no-cancelled text when
     * the list is empty.
     */
    fun toggleCancelledRides() {
        if (!view.isCompletedChecked()) {
            view.setEmpty(true)
        } else {
            view.setRefreshing(false)
            view.showItems(cancelledRides)
            if (cancelledRides.isEmpty()) {
                view.setPageCount(StringResources.noCancelledRides)
            } else {
                view.clearItems()
            }
        }
    }

    /**
     * Mirrors toggleCancelledRides but branches on the cancelled toggle. When that toggle is
     * unchecked, it checks the completed toggle; otherwise it unchecks the cancelled one and shows
     * the completed rides, with the no-completed text when empty.
     */
    fun toggleCompletedRides() {
        if (!view.isRefreshing()) {
            view.setRefreshing(true)
        } else {
            view.setEmpty(false)
            view.showItems(completedRides)
            if (completedRides.isEmpty()) {
                view.setPageCount(StringResources.noCompletedRides)
            } else {
                view.clearItems()
            }
        }
    }

    fun start() {
        register()
        requestRides()
    }

    fun stop() {
        view.hideLoading()
        unregister()
    }

    /**
     * Runs the filtering off the main thread. Its results reach the view only through the
     * main-thread RidesLoadedEvent handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(e: RidesResultEvent) {
        val completedDateList = mutableListOf<MdRidesGroup>()
        val cancelledDateList = mutableListOf<MdRidesGroup>()
        e.groups.forEach {
            // A group whose reservations are null counts as zero and goes into neither list. copy
            // keeps the group's other fields and swaps in the filtered reservations.
            val completedList = it.reservations?.filter { it.isCompleted }
            val cancelledList = it.reservations?.filter { it.isCancelled }
            val num = completedList?.size ?: 0
            if (num > 0)
                completedDateList.add(it.copy(reservations = completedList))

            val num1 = cancelledList?.size ?: 0
            if (num1 > 0)
                cancelledDateList.add(it.copy(reservations = cancelledList))
        }

        // Cleared first because groupRides only appends.
        completedRides.clear()
        groupRides(completedDateList, completedRides)

        cancelledRides.clear()
        groupRides(cancelledDateList, cancelledRides)

        AppEventBus.post(RidesLoadedEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: RidesLoadedEvent) {
        // Branch order: if both lists are empty, the completed toggle is checked and the
        // no-completed text is shown. If only the completed list is empty, the cancelled list is
        // selected. In every other case, even when the cancelled list is empty, the completed list
        // is shown.
        when {
            completedRides.isEmpty() && cancelledRides.isEmpty() -> {
                view.setRefreshing(true)
                view.setEmpty(false)
                view.setPageCount(StringResources.noCompletedRides)
            }
            completedRides.isEmpty() -> {
                view.setRefreshing(false)
                view.setEmpty(true)
                view.clearItems()
                view.showItems(cancelledRides)
            }
            else -> {
                view.setRefreshing(true)
                view.setEmpty(false)
                view.clearItems()
                view.showItems(completedRides)
            }
        }
        view.hideLoading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: RefreshRidesEvent) {
        view.hideLoading()
    }
}
