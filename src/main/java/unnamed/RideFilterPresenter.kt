/*
 * Holds the state of a ride filter panel and pushes it to a PickerView and an app-wide event bus.
 * filterState maps string keys to values: fromTime and toTime (epoch millis as Long), sortBy (a
 * SortType), carClasses (a HashSet of type ids) and vatInvoice (0 or 1). Either initialize or
 * restoreState must fill the map first, because every reader casts its entries without a null
 * check. Picker callbacks then run through the private setters, which write one key and refresh
 * one view slot. applyFilters checks the range, then posts a copy of the map.
 */
package unnamed

import com.norrono.driver.kit.model.EventLogger
import com.norrono.driver.kit.model.MdFeedbackMessage
import com.norrono.driver.kit.model.MdTspVehicleClassList
import java.io.Serializable
import java.util.Calendar

internal class RideFilterPresenter(private val view: PickerView, private val vehicleClassList: MdTspVehicleClassList?) : BasePresenter3() {
    /**
     * Reassigned wholesale by restoreState, so other code must not keep a reference to an old map.
     */
    private var filterState = HashMap<String, Serializable>()

    /**
     * The same four view slots are used by every setter: from time goes to showHint, to time to
     * showError, from date to showTitle, and to date to showToast.
     */
    private fun refreshDisplayedDates() {
        val fromCalendar = Calendar.getInstance().apply { timeInMillis = filterState["fromTime"] as Long }
        val toCalendar = Calendar.getInstance().apply { timeInMillis = filterState["toTime"] as Long }
        view.showHint(TimeFormatter.formatPattern(fromCalendar.time, "LOCALE_TIME"))
        view.showError(TimeFormatter.formatPattern(toCalendar.time, "LOCALE_TIME"))
        view.showTitle(TimeFormatter.formatPattern(fromCalendar.time, "EEE, dd MMM"))
        view.showToast(TimeFormatter.formatPattern(toCalendar.time, "EEE, dd MMM"))
    }

    /**
     * The range runs from now to now plus DEFAULT_TIME_SPAN seconds, added through Calendar.SECOND
     * so that month lengths and day changes are handled by Calendar.
     */
    private fun setDefaultRange() {
        val fromCalendar = Calendar.getInstance()
        val toCalendar = Calendar.getInstance().apply {
            time = fromCalendar.time
            add(Calendar.SECOND, DEFAULT_TIME_SPAN)
        }
        filterState["fromTime"] = fromCalendar.timeInMillis
        filterState["toTime"] = toCalendar.timeInMillis
    }

    /**
     * Also posts a SortChangedEvent on every call, including calls from refreshFilterUi. When
     * resetRange is false, a time sort keeps the stored range and a distance sort keeps the stored
     * toTime.
     */
    private fun applySort(sortType: SortType, resetRange: Boolean = true) {
        filterState["sortBy"] = sortType
        postSortEvent(sortType)
        // Time sort starts from the default range and passes true and false to the view's loading
        // and enabled flags; distance sort passes the reverse.
        if (sortType == SortType.SORT_TYPE_TIME) {
            if (resetRange) setDefaultRange()
            view.setLoading(true)
            view.setEnabled(false)
        } else {
            view.setLoading(false)
            view.setEnabled(true)
            if (resetRange) {
                val startCalendar = Calendar.getInstance().apply { timeInMillis = filterState["fromTime"] as Long }
                // Under distance sort, toTime is always derived from fromTime rather than chosen
                // on its own.
                filterState["toTime"] = CalendarAdjuster.adjust(startCalendar).timeInMillis
            }
        }
        refreshDisplayedDates()
    }

    /**
     * Only year, month and day change, so the stored to time of day is kept.
     */
    private fun setToDate(year: Int, month: Int, day: Int) {
        val toCalendar = Calendar.getInstance().apply { timeInMillis = filterState["toTime"] as Long }
        toCalendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        filterState["toTime"] = toCalendar.timeInMillis
        view.showToast(TimeFormatter.formatPattern(toCalendar.time, "EEE, dd MMM"))
    }

    private fun setToTime(hourOfDay: Int, minute: Int) {
        val toCalendar = Calendar.getInstance().apply { timeInMillis = filterState["toTime"] as Long }
        toCalendar.apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            // Under distance sort only the day of month is copied from fromTime, not the month or
            // year.
            if (filterState["sortBy"] == SortType.SORT_TYPE_DISTANCE) {
                val fromCalendar = Calendar.getInstance().apply { timeInMillis = filterState["fromTime"] as Long }
                val dayOfMonth = fromCalendar.get(Calendar.DAY_OF_MONTH)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
            }
        }
        filterState["toTime"] = toCalendar.timeInMillis
        view.showError(TimeFormatter.formatPattern(toCalendar.time, "LOCALE_TIME"))
    }

    /**
     * Also the fallback for restoreState when it gets null.
     */
    private fun resetFilters() {
        setDefaultRange()
        filterState["sortBy"] = SortType.SORT_TYPE_TIME
        filterState["carClasses"] = HashSet<Int>()
        filterState["vatInvoice"] = 0
    }

    private fun setFromDate(year: Int, month: Int, day: Int) {
        val fromCalendar = Calendar.getInstance().apply { timeInMillis = filterState["fromTime"] as Long }
        fromCalendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        filterState["fromTime"] = fromCalendar.timeInMillis
        view.showTitle(TimeFormatter.formatPattern(fromCalendar.time, "EEE, dd MMM"))

        // Picks the new toTime. Distance sort derives it from the new start. Otherwise the old
        // toTime is kept while it is not earlier than the start; if it is earlier, it becomes the
        // start itself. Example: start moved to the 10th while the end is the 5th, so the end
        // becomes the 10th at the start's time of day.
        var targetTime = fromCalendar
        val toCalendar = Calendar.getInstance().apply { timeInMillis = filterState["toTime"] as Long }
        if (filterState["sortBy"] == SortType.SORT_TYPE_DISTANCE) {
            targetTime = CalendarAdjuster.adjust(targetTime)
        } else if (fromCalendar.timeInMillis <= toCalendar.timeInMillis) {
            targetTime = toCalendar
        }

        filterState["toTime"] = targetTime.timeInMillis
        view.showToast(TimeFormatter.formatPattern(targetTime.time, "EEE, dd MMM"))
        view.showError(TimeFormatter.formatPattern(targetTime.time, "LOCALE_TIME"))
    }

    /**
     * Unlike setFromDate, this does not move toTime, so the range can end up reversed until
     * applyFilters catches it.
     */
    private fun setFromTime(hourOfDay: Int, minute: Int) {
        val calendar = Calendar.getInstance().apply { timeInMillis = filterState["fromTime"] as Long }
        calendar.apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
        }
        filterState["fromTime"] = calendar.timeInMillis
        view.showHint(TimeFormatter.formatPattern(calendar.time, "LOCALE_TIME"))
    }

    private fun isRangeValid(): Boolean {
        val fromCalendar = Calendar.getInstance().apply { timeInMillis = filterState["fromTime"] as Long }
        val toCalendar = Calendar.getInstance().apply { timeInMillis = filterState["toTime"] as Long }
        // Equal times count as valid, so a zero-length range passes.
        return !fromCalendar.after(toCalendar)
    }

    /**
     * When vehicleClassList is not null, carClasses must already be in filterState.
     */
    private fun postMatchingVehicleCount() {
        if (vehicleClassList == null) {
            AppEventBus.post(VehicleCountEvent(0))
            return
        }

        val selectedClasses = filterState["carClasses"] as HashSet<Int>
        // A class matches when the first id in its vehicleTypeIds is in the selection. An empty
        // selection counts as 0. Example: selection {3} and classes whose first ids are 3, 5 and 3
        // give 2.
        val matchesCount = if (selectedClasses.isNotEmpty()) {
            vehicleClassList?.vehicleServices?.sumOf { service ->
                service.classes.count { vehicleClass -> selectedClasses.contains(vehicleClass.vehicleTypeIds[0]) }
            } ?: 0
        } else 0

        AppEventBus.post(VehicleCountEvent(matchesCount))
    }

    private fun postSortEvent(sortType: SortType) =
            AppEventBus.post(SortChangedEvent(if (sortType == SortType.SORT_TYPE_TIME) EventLogger.ParamValue.TIME else EventLogger.ParamValue.DISTANCE))

    private fun trackFromDateTap() = AppEventBus.post(DatePickerOpenEvent(EventLogger.ParamValue.FROM_DATE))
    private fun trackFromTimeTap() = AppEventBus.post(TimePickerOpenEvent(EventLogger.ParamValue.FROM_TIME))
    private fun trackToDateTap() = AppEventBus.post(DatePickerOpenEvent(EventLogger.ParamValue.TO_DATE))
    private fun trackToTimeTap() = AppEventBus.post(TimePickerOpenEvent(EventLogger.ParamValue.TO_TIME))

    /**
     * The count is posted before resetFilters runs, so it uses whatever carClasses is in
     * filterState at that point.
     */
    internal fun initialize() {
        postMatchingVehicleCount()
        resetFilters()
        refreshFilterUi()
    }

    internal fun restoreState(restoredFilters: HashMap<String, Serializable>?) {
        restoredFilters?.let {
            // The set is copied as well, so that addCarClasses and removeCarClasses do not change
            // the set inside the map passed in.
            filterState = HashMap(it)
            filterState["carClasses"] = HashSet(it["carClasses"] as HashSet<Int>)
        } ?: resetFilters()
    }

    internal fun hidePanel() {
        AppEventBus.post(SetStatusBarColorEvent(false))
        // resetRange false keeps the range the user chose while the UI is redrawn.
        refreshFilterUi(false)
    }

    fun showFilterPanel() = AppEventBus.post(SetStatusBarColorEvent(true))

    internal fun showToDatePicker() {
        trackToDateTap()
        val toCalendar = Calendar.getInstance().apply { timeInMillis = filterState["toTime"] as Long }
        val startCalendar = Calendar.getInstance().apply { timeInMillis = filterState["fromTime"] as Long }
        // The date picker's lower bound is the current fromTime, so the end date cannot be picked
        // before the start.
        view.showDatePicker(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH), startCalendar.timeInMillis) { _, year, month, day ->
            setToDate(year, month, day)
        }
    }

    internal fun showToTimePicker() {
        trackToTimeTap()
        val calendar = Calendar.getInstance().apply { timeInMillis = filterState["toTime"] as Long }
        view.showTimePicker(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)) { _, hourOfDay, minute ->
            setToTime(hourOfDay, minute)
        }
    }

    internal fun applyFilters() {
        if (isRangeValid()) {
            // The view is dismissed only after a valid range has been posted; an invalid range
            // leaves the panel open and posts an error message instead.
            AppEventBus.post(FilterAppliedEvent(HashMap(filterState)))
            view.dismiss()
        } else {
            AppEventBus.post(ErrorEvent(MdFeedbackMessage(ResourceProvider.getString(CommonStringIds.invalid_date_range))))
        }
    }

    internal fun showFromDatePicker() {
        trackFromDateTap()
        val calendar = Calendar.getInstance().apply { timeInMillis = filterState["fromTime"] as Long }
        // The start date cannot be picked before the current moment.
        val lowerBound = Calendar.getInstance().timeInMillis
        view.showDatePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), lowerBound) { _, year, month, day ->
            setFromDate(year, month, day)
        }
    }

    internal fun showFromTimePicker() {
        trackFromTimeTap()
        val calendar = Calendar.getInstance().apply { timeInMillis = filterState["fromTime"] as Long }
        view.showTimePicker(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)) { _, hourOfDay, minute ->
            setFromTime(hourOfDay, minute)
        }
    }

    internal fun setVatInvoice(status: Boolean) {
        // Stored as an Int, which refreshFilterUi reads back with a safe cast that defaults to 0.
        filterState["vatInvoice"] = if (status) 1 else 0
    }

    internal fun setSortByDistance() = applySort(SortType.SORT_TYPE_DISTANCE)

    internal fun setSortByTime() = applySort(SortType.SORT_TYPE_TIME)

    /**
     * Mutates the set in place and returns true only if at least one id was present; the vehicle
     * count is not reposted here.
     */
    internal fun removeCarClasses(vehicleTypeIds: List<Int>): Boolean = (filterState["carClasses"] as HashSet<Int>).removeAll(vehicleTypeIds)

    /**
     * Returns true only if at least one id was new; duplicates are ignored by the set.
     */
    internal fun addCarClasses(vehicleTypeIds: List<Int>): Boolean = (filterState["carClasses"] as HashSet<Int>).addAll(vehicleTypeIds)

    private fun refreshFilterUi(resetRange: Boolean = true) {
        // applySort already calls refreshDisplayedDates, so the dates are drawn twice here.
        applySort(filterState["sortBy"] as SortType, resetRange)
        refreshDisplayedDates()
        view.setSelectedItems(filterState["carClasses"] as HashSet<Int>)
        // A missing or non-Int vatInvoice is shown as 0.
        view.showStep(filterState["vatInvoice"] as? Int ?: 0)
    }

    companion object {
        // 90 days, in seconds
        private const val DEFAULT_TIME_SPAN = 7776000
    }
}
