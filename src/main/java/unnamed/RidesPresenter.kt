/*
 * Runs the available-rides screen. It keeps a filter map (time window, sort order, car classes and
 * an optional VAT option), turns it into ride requests posted on the app event bus, and merges the
 * replies into the groups the view shows. Loads come from onResume, from filter changes, from
 * resets and from a five-minute reload that starts when the activity resumes. The loading flag
 * lets only one request run until a response or failure event clears it. clearState wipes the
 * counters, times and seen ids before each new search.
 */
package unnamed

import com.norrono.driver.MdApplication
import com.norrono.driver.kit.model.EventLogger
import com.norrono.driver.kit.model.MdFeedbackMessage
import com.norrono.driver.kit.model.MdTspVehicleClassList
import com.norrono.driver.kit.model.ShowFeedbackEvent
import com.norrono.driver.kit.model.response.MdRidesGroup
import com.norrono.driver.kit.model.response.mergeRidesGroup

import android.os.Handler
import android.os.Looper

import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * fromDate and toDate set the initial time window. hasSelectedCarTypes decides whether car classes
 * are fetched through an event callback or start empty.
 */
class RidesPresenter(
        private val _view: RidesView,
        hasSelectedCarTypes: Boolean,
        fromDate: Date?,
        toDate: Date?,
        selectedTypeIds: HashSet<Int>?) : BasePresenter2() {

    /**
     * Number of reservations in the latest RidesResponseEvent, duplicates included. It is reset
     * for each response.
     */
    var reservationCountValue: Int = 0
        private set
    private var vehicleClasses: MdTspVehicleClassList? = null
    private var loading = false
    /**
     * Set to the current time by the first response after clearState, and set again by
     * RidesLoadedEvent2. Scheduled loads send it as availabilityFrom.
     */
    private var startTime: Long? = null
    /**
     * Set once by the first response after clearState. Loads that are not scheduled send it as
     * availabilityTo.
     */
    private var endTime: Long? = null
    private var refreshExecutor: ScheduledExecutorService? = null

    /**
     * Running sum of reservationCountValue since clearState. It is sent as the request limit, and
     * 0 means the next load shows the full loading state instead of refreshing.
     */
    private var totalCount = 0
    /**
     * Holds fromTime and toTime (Long millis), sortBy (SortType), carClasses (HashSet<Int>) and,
     * optionally, vatInvoice (Int). loadRides and postSummary cast to these types, so a map from
     * FilterAppliedEvent must keep them.
     */
    private var filters: HashMap<String, Serializable>
    private var groups: MutableList<MdRidesGroup>
    /**
     * Reservation ids already shown since the last clearState. It is used to drop repeats from
     * later responses.
     */
    private val seenReservationIds: HashSet<String>
    private val seenRides: SeenRideRepository = MdApplication.appComponent().eventBusRegistry.seenRideRepository

    private fun resetView() {
        _view.showLoading()
        AppEventBus.post(RefreshRidesEvent2())
    }

    /**
     * 1 and 2 map to the VAT included and excluded labels. Any other value, including 0 when no
     * VAT filter is set, gives no label.
     */
    private fun getVatLabel(filterValue: Int): String? {
        when (filterValue) {
            1 -> return Environment2.getString(CommonStringIds.VAT_INCLUDED)
            2 -> return Environment2.getString(CommonStringIds.VAT_EXCLUDED)
            else -> return null
        }
    }

    companion object {}

    init {
        seenReservationIds = HashSet<String>()
        filters = HashMap<String, Serializable>()
        groups = ArrayList<MdRidesGroup>()

        // The window starts at fromDate, or now, truncated to the whole minute; for example
        // 10:15:42.300 becomes 10:15:00.000.
        val start = Calendar.getInstance()
        if (fromDate != null) {
            start.time = fromDate
        }

        start.set(Calendar.SECOND, 0)
        start.set(Calendar.MILLISECOND, 0)

        val end = Calendar.getInstance()
        if (toDate == null) {
            end.time = start.time
            // Without toDate the window ends 90 days after the start, which is 7,776,000 seconds.
            end.add(Calendar.SECOND, 90 * 24 * 60 * 60)
        } else {
            end.time = toDate
            end.set(Calendar.SECOND, 0)
            end.set(Calendar.MILLISECOND, 0)
        }

        this.filters.put("sortBy", SortType.SORT_TYPE_TIME)
        this.filters.put("fromTime", start.timeInMillis)
        this.filters.put("toTime", end.timeInMillis)
        if (hasSelectedCarTypes) {
            // The carClasses key is set only when the event's callback runs.
            AppEventBus.post(GetSelectedVehicleTypeIdsEvent { vehicleTypeIds -> this.filters.put("carClasses", vehicleTypeIds) })
        } else {
            this.filters.put("carClasses", HashSet<Int>())
        }

    }

    fun refreshOfflineState() {
        _view.showLoading()
        AppEventBus.post(AvailabilityEvent(ConnectionState.isOnline().not()))
    }

    /**
     * Returns without posting when the config forbids accepting rides or a request is still in
     * flight. It then maps the selected car classes to the vehicle type ids the request needs.
     */
    fun loadRides(fromScheduler: Boolean = false) {
        val config = AppContainer.getConfig()
        if (!config.canAcceptRide()) return
        if (loading) {
            return
        }

        // Cleared only by RidesResponseEvent, AvailableRidesLoadFailedEvent or RidesLoadedEvent2,
        // so a request that never gets a reply blocks later loads.
        loading = true
        val from = Calendar.getInstance()
        val fromTime = this.filters.get("fromTime") as Long
        from.setTimeInMillis(fromTime)
        val to = Calendar.getInstance()
        val toTime = this.filters.get("toTime") as Long
        to.setTimeInMillis(toTime)
        val vehicleTypeIds = HashSet<Int>()
        val carClasses = this.filters.get("carClasses") as HashSet<Int>

        // A class is selected when its first vehicleTypeIds entry is in carClasses; its
        // vehicleOperatedTypeIds are then sent. For example, carClasses {3} and a class with ids
        // [3, 4] and operated ids [7, 8] give categoryIds [7, 8]. Before vehicleClasses arrive,
        // categoryIds stay empty.
        if (vehicleClasses != null) {
            val vehicleClasses = vehicleClasses!!.vehicleServices
            if (vehicleClasses != null) {
                for (service in vehicleClasses) {
                    for (carClass in service.classes) {
                        if (carClasses.contains(carClass.vehicleTypeIds[0])) {
                            vehicleTypeIds.addAll(carClass.vehicleOperatedTypeIds)
                        }
                    }
                }
            }
        }

        // Periodic reloads leave the loading state of the view untouched
        if (!fromScheduler) {
            if (totalCount == 0) {
                _view.showLoading()
            } else {
                _view.showRefreshing()
            }
        }

        // Display "Rides sorted by distance" only when rides sorted by distance are loaded
        if (filters.get("sortBy") == SortType.SORT_TYPE_DISTANCE) {
            // The distance-sort notice goes out as an ErrorEvent carrying the feedback message.
            val message = MdFeedbackMessage(_view.getContext().getString(CommonStringIds.RIDES_SORTED_BY_DISTANCE))
            AppEventBus.post(ErrorEvent(message))
        }
        val fromTime2 = from.time
        val toTime2 = to.time
        val sortBy = (this.filters.get("sortBy") as SortType).value()
        val carClassIds = ArrayList<Int>(vehicleTypeIds)
        // A scheduled load sends startTime and no end bound, and does not force a refresh. A user
        // load sends endTime instead and forces the refresh.
        val updateIfActivated = if (fromScheduler) startTime else null
        val updateAfterEndTime = if (fromScheduler) null else endTime
        val retainRidesFlag = fromScheduler.not()
        // The last reservation of the last group marks where the next page continues. It is null
        // when nothing has been shown yet.
        val lastRideStartTime = groups.lastOrNull()?.reservations?.lastOrNull()?.rideStartTimeExcludingBuffer
        val vatInvoiceFilter = filters["vatInvoice"] as? Int
        val event = RidesRequestEvent2(fromTime2,
                toTime2, filter = sortBy,
                categoryIds = carClassIds,
                availabilityFrom = updateIfActivated,
                availabilityTo = updateAfterEndTime,
                limit = totalCount,
                isForceRefresh = retainRidesFlag,
                sinceDate = lastRideStartTime,
                searchOptions = vatInvoiceFilter ?: 0)


        AppEventBus.post(event)
    }

    /**
     * New filters redraw the summary with tracking, then clear the state and load from the first
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FilterAppliedEvent) {
        this.filters = event.filters
        postSummary(true)
        clearState()
        loadRides()
    }

    /**
     * After this, the next loadRides uses limit 0 and shows the full loading state. Reservations
     * shown before can appear again.
     */
    private fun clearState() {
        this.startTime = null
        this.endTime = null
        this.totalCount = 0
        seenReservationIds.clear()
        _view.clearItems()
        _view.setLoading(false, "", null)
        groups.clear()
    }

    /**
     * Header items are built in this order: time range, date range, an optional VAT label, then
     * each selected class name once. The names follow vehicleClasses order, and the set skips
     * repeated names.
     */
    private fun postSummary(track: Boolean = false) {
        val from = Calendar.getInstance()
        val fromTime = this.filters.get("fromTime") as Long
        from.setTimeInMillis(fromTime)

        val to = Calendar.getInstance()
        val toTime = this.filters.get("toTime") as Long
        to.setTimeInMillis(toTime)
        val higherTypeNames = HashSet<String>()

        val items = ArrayList<ListItem2>()
        val fromAndToTime2 = "${TimeFormatter.formatPattern(from.time, "LOCALE_TIME")} - ${TimeFormatter.formatPattern(to.time, "LOCALE_TIME")}"
        items.add(ListItem2.DateItem(fromAndToTime2))
        val dateFromTo = "${TimeFormatter.formatPattern(from.time, "dd MMM")} - ${TimeFormatter.formatPattern(to.time, "dd MMM")}"
        items.add(ListItem2.DateItem(dateFromTo))

        val vatInvoiceFilter = filters["vatInvoice"] as? Int
        val vatFilter = getVatLabel(vatInvoiceFilter ?: 0)
        vatFilter?.let { items.add(ListItem2.Label(it)) }

        val carClasses = this.filters.get("carClasses") as HashSet<Int>
        if (carClasses.size > 0 && vehicleClasses != null) {
            val vehicleServices = vehicleClasses!!.vehicleServices
            if (vehicleServices != null) {
                for (service in vehicleServices) {
                    for (carClass in service.classes) {
                        if (carClasses.contains(carClass.vehicleTypeIds[0])) {
                            if (higherTypeNames.add(carClass.className)) {
                                items.add(ListItem2.DateItem(carClass.className))
                            }
                        }
                    }
                }
            }
        }
        _view.setItems(items)
        if (track) {
            // Tracking sends the sort kind, the days between the window ends, the joined class
            // names and the selected ids.
            val eventPeriodOption = if (filters["sortBy"] == SortType.SORT_TYPE_TIME) EventLogger.ParamValue.TIME else EventLogger.ParamValue.DISTANCE
            AppEventBus.post(SearchTrackingEvent(eventPeriodOption,
                    TimeFormatter.INSTANCE.daysBetweenCalendars(from, to),
                    higherTypeNames.joinToString(), carClasses.toList()));
        }
    }

    /**
     * stopRefresh also unregisters, so this presenter gets no events while the timeline is open.
     */
    fun openTimeline() {
        stopRefresh()
        AppEventBus.post(OpenActivityEvent(_view.getActivity().javaClass))
        AppEventBus.post(DriverAreaEvent(EventTypes.TIMELINE))
    }

    fun reloadRides() {
        clearState()
        AppEventBus.post(TabSelectedEvent(EventLogger.ParamValue.AVAILABLE_RIDES))
        loadRides()
    }

    /**
     * Registers first so the replies to the posts below reach this presenter. When rides cannot be
     * accepted, it shows the offline state and posts no load event.
     */
    fun onResume() {
        register()
        _view.observeSeenRides(seenRides.getAll())
        resetView()
        val config = AppContainer.getConfig()
        if (config.canAcceptRide().not()) {
            _view.showNoConnection()
            _view.showOfflineMessage()
            return
        }

        postLoadingRequest()
    }

    private fun postLoadingRequest() {
        AppEventBus.post(LoadRidesEvent())
    }

    /**
     * shutdownNow cancels the periodic reload. After unregistering, no subscriber runs until the
     * next onResume.
     */
    fun stopRefresh() {
        _view.hideLoadingIndicator()
        // cancel scheduled tasks in refreshExecutor
        refreshExecutor?.shutdownNow()
        AppEventBus.post(StopRefreshEvent())
        unregister()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VehicleClassListEvent) {
        vehicleClasses = event.vehicleClasses
        postSummary()
        _view.hideLoadingIndicator()
        loadRides()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TripSummaryEvent) {
        _view.showTripSummary(event.summary)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RidesResponseEvent) {
        loading = false
        if (endTime == null) {
            endTime = Calendar.getInstance().timeInMillis
        }

        if (startTime == null) {
            startTime = Calendar.getInstance().timeInMillis
        }

        reservationCountValue = 0
        val filteredGroups = mutableListOf<MdRidesGroup>()
        // Counts every reservation, but keeps one only when its id is new, since HashSet.add
        // returns false for repeats. Groups left with nothing are dropped. For example, a group
        // with ids A and B, where A was already seen, becomes a copy holding only B, and the count
        // still rises by 2.
        event.groups.forEach { group ->
            reservationCountValue += group.reservations?.count() ?: 0
            // Drop reservations that were already shown
            val filteredReservations = group.reservations?.filter { reservation ->
                seenReservationIds.add(reservation.reservationId)
            }
            if (filteredReservations?.isNotEmpty() == true) {
                filteredGroups.add(group.copy(reservations = filteredReservations))
            }
        }

        totalCount += reservationCountValue

        this.groups.mergeRidesGroup(filteredGroups)

        _view.showGroups(groups)
        if (groups.isEmpty()) {
            _view.showEmpty()
        } else {
            _view.showList()
        }
        _view.hideRefreshing()
        _view.hideLoadingIndicator()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AvailableRidesLoadFailedEvent) {
        loading = false
        _view.hideRefreshing()
        _view.hideLoadingIndicator()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActivityLifecycleTrigger) {
        if (event.isOnResume) {
            // Any earlier executor is shut down first, so each resume leaves one periodic task.
            if (refreshExecutor != null) {
                refreshExecutor?.shutdownNow()
            }

            refreshExecutor = Executors.newScheduledThreadPool(1)
            // The first reload runs at once, then every 5 minutes, posted from the executor's thread to the main thread.
            refreshExecutor?.scheduleAtFixedRate({ Handler(Looper.getMainLooper()).post { loadRides(true) } }, 0, 5, TimeUnit.MINUTES)
        } else if (event.isOnPause) {
            refreshExecutor?.shutdownNow()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RidesLoadedEvent2) {
        loading = false
        _view.hideRefreshing()

        // Resetting startTime makes the next scheduled request ask for availability from now.
        this.startTime = Calendar.getInstance().timeInMillis

        // With new rides, the view shows their count; its action opens them with the current
        // filter window.
        if (event.groups.isNotEmpty()) {
            val ridesCount = event.groups.sumBy { it.reservations?.size ?: 0 }
            val confirmText = _view.getContext().getString(CommonStringIds.RIDES_FOUND, ridesCount)
            _view.setLoading(true, confirmText) {
                AppEventBus.post(ShowNewRidesListEvent(ArrayList(event.groups), Date(this.filters.get("fromTime") as Long), Date(this.filters.get("toTime") as Long)))
            }
        } else {
            _view.setLoading(false, "", null)
            AppEventBus.post(StopRefreshEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BookingConfirmedEvent) {
        _view.hideFeedback()
        _view.hideLoadingIndicator()

        val text: String
        // The confirmation text depends on whether the device is online.
        if (ConnectionState.isOnline()) {
            text = Environment2.getString(CommonStringIds.BOOKING_CONFIRMED_ONLINE)
        } else {
            text = Environment2.getString(CommonStringIds.BOOKING_CONFIRMED)
        }

        val feedbackMessage = MdFeedbackMessage(text, duration = MdFeedbackMessage.Duration.LONG,
                messageType = MdFeedbackMessage.MessageType.SUCCESS)
        AppEventBus.post(ShowFeedbackEvent(feedbackMessage))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RideErrorEvent) {
        _view.hideLoadingIndicator()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResetEvent2) {
        // Starts again from the first page with the current filters.
        clearState()
        _view.setLoading(false, "", null)
        loadRides()
    }

    /** A ride of this list opened (its card was tapped): it is marked as seen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DriverAreaEvent) {
        // The payload type is checked before the event type. When no shown reservation matches the
        // id, nothing is marked.
        val args = event.payload as? MdRideDetailsFeaturePayload ?: return
        if (event.type != EventTypes.RIDE_DETAILS) return
        val ride = groups.flatMap { it.reservations.orEmpty() }.firstOrNull { it.reservationId == args.reservation } ?: return
        // A database write, so off the main thread; the seen rides' LiveData then marks the card.
        Thread { seenRides.markSeen(ride) }.start()
    }

    fun publishFilters() {
        // vehicleClasses is null here until the class list has arrived.
        AppEventBus.post(FiltersPublishedEvent(filters, vehicleClasses))
    }
}
