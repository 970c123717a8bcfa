/*
 * Flattens day groups of rides and free slots into one timeline list for a RecyclerView, with a
 * header row per day, ride cards, slot cards and an optional load-more footer, and binds each row.
 * `buildItems` appends each day's header, then merges the day's reservations and free slots by
 * start time, and returns the position of the first item whose time span contains the current
 * moment. Every row stores its header's position as `groupStart`, which the sticky-header
 * callbacks use as the header id. Card and slot clicks post events on `AppEventBus`, and the
 * footer button reports a date through the listener set with `setOnDateSelectedListener`.
 * `updateRides` sets the adapter-wide `expanded` flag before it appends rows, and all footers are
 * drawn according to that flag.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norrono.driver.kit.model.EventLogger
import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideStatus
import com.norrono.driver.kit.model.MdRideTag
import com.norrono.driver.kit.model.MdRideType
import com.norrono.driver.kit.model.MdTransportationType
import com.norrono.driver.kit.model.response.MdFreeSlot
import com.norrono.driver.kit.model.response.MdRidesGroup
import java.util.Calendar
import java.util.Currency
import java.util.Date

class RideListAdapter(ridesGroups: List<MdRidesGroup> = emptyList()) : RecyclerView.Adapter<ViewHolderWithViews>(),
    StickyHeaderAdapter {

    /**
     * Called by the load-more footer button with the time after which more rides should be loaded;
     * nothing is reported while it is null.
     */
    private var onDateSelectedListener: ((Date) -> Unit)? = null

    /**
     * Flat list that backs the adapter, so an index here is an adapter position; rows are only
     * appended or cleared all at once, never removed singly.
     */
    private val items = mutableListOf<ListItem>()

    /**
     * Set by the latest `updateRides` call and applied to every footer row on bind; starts true,
     * so a footer present before any update shows its button.
     */
    private var expanded = true
    init {
        buildItems(ridesGroups,false)
    }

    /**
     * Appends rows for `list` after the existing ones (it never clears them) and returns the first
     * position whose ride or slot spans the current time; if none does, it returns the list size
     * at entry, i.e. the first appended row. Example: with 5 rows already present and no current
     * item, it returns 5.
     */
    private fun buildItems(list: List<MdRidesGroup>, shouldAddLoadMoreFutureRidesHolder: Boolean): Int{
        var firstFeatureItemPosition = items.size
        var isFeatureItemFound = false
        // Tracks where the next header will land: each day adds 1 header + rideCount + slotCount
        // rows, so after a day at 5 with 2 rides and 1 slot the next header is at 9.
        var counter = items.size //all items including headers

        //current time
        val currentTime = Calendar.getInstance().time

        // Each day is handled on its own, and `currentTime` is read once, so all rows of one build
        // are judged against the same moment.
        list.forEach { mDay ->
            val dateStr = TimeFormatter.formatPattern(mDay.getDate(), "dd MMM, EEE")
            val rideCount = mDay.reservations?.size?: 0
            val slotCount = mDay.freeSlots?.size?: 0
            val blankSlotDuration = ""

            // The header's `groupStart` is its own position, because `counter` equals `items.size`
            // here; every row of the day reuses that value as its sticky-header id.
            val header = ListItem(isHeader = true, groupStart = counter, rideCount = rideCount, title = dateStr, duration = blankSlotDuration)
            items.add(header)

            var upcomingRidesCount = 0
            var i = 0
            var s = 0
            // Two-pointer merge of reservations and free slots; the result is in time order only
            // if each list is already sorted by start time.
            while (i < rideCount && s < slotCount) {
                val ride = mDay.reservations!![i]
                val slot = mDay.freeSlots!![s]
                // A ride goes first only when it starts strictly before the slot, so on equal
                // start times the slot is listed first.
                if (ride.pickupTime.before(slot.getFromDate())) {
                    items.add(ListItem(ride = ride, groupStart = counter, rideCount = rideCount, title = dateStr, duration = blankSlotDuration))
                    // Only rides that have not yet ended count as upcoming; slots never add to
                    // this count.
                    if(ride.getRequestedEndDate().after(currentTime)) // after current time
                        upcomingRidesCount++
                    //check if the current time falls within this ride
                    if(!isFeatureItemFound && currentTime.before(ride.getRequestedEndDate()) && currentTime.after(ride.pickupTime)) {
                        // Comparisons are strict, so an item that starts or ends exactly now is
                        // not chosen, and only the first matching item across all days is kept.
                        firstFeatureItemPosition = items.lastIndex
                        isFeatureItemFound = true
                    }
                    i++
                }
                else{
                    items.add(ListItem(isSlot = true, slot = slot, groupStart = counter, rideCount = rideCount, title = dateStr, duration = slot.freeSlotDuration))
                    //check if the current time falls within this slot
                    if(!isFeatureItemFound && currentTime.before(slot.getToDate()) && currentTime.after(slot.getFromDate())) {
                        firstFeatureItemPosition = items.lastIndex
                        isFeatureItemFound = true
                    }
                    s++
                }
            }
            //left over
            while (i<rideCount) {
                // Runs once one list is exhausted; only one of these two tail loops can add rows
                // for a given day.
                val ride = mDay.reservations!![i]
                items.add(ListItem(ride = ride, groupStart = counter, rideCount = rideCount, title = dateStr, duration = blankSlotDuration))
                if(ride.getRequestedEndDate().after(currentTime)) // after current time
                    upcomingRidesCount++
                //check if the current time falls within this ride
                if(!isFeatureItemFound && currentTime.before(ride.getRequestedEndDate()) && currentTime.after(ride.pickupTime)) {
                    firstFeatureItemPosition = items.lastIndex
                    isFeatureItemFound = true
                }
                i++
            }
            // Remaining slots after the last ride; the same current-time check applies, so a slot
            // can still become the returned position.
            while(s<slotCount){
                val slot = mDay.freeSlots!![s]
                items.add(ListItem(isSlot = true, slot = slot, groupStart = counter, rideCount = rideCount, title = dateStr, duration = slot.freeSlotDuration))
                //check if the current time falls within this slot
                if(!isFeatureItemFound && currentTime.before(slot.getToDate()) && currentTime.after(slot.getFromDate())) {
                    firstFeatureItemPosition = items.lastIndex
                    isFeatureItemFound = true
                }
                s++
            }
            // Reaches back to the day's header: after the header and rideCount + slotCount rows
            // were added, lastIndex minus that sum is the header. Example: header at 10 with 2
            // rides and 1 slot gives lastIndex 13, and 13 − 3 = 10.
            items[items.lastIndex - rideCount - slotCount].upcomingCount = upcomingRidesCount
            counter += rideCount+slotCount+1
        }
        //Add last load more button for future rides
        if (shouldAddLoadMoreFutureRidesHolder) {
            val last = items.elementAtOrNull(items.lastIndex)
            // The footer reuses the last row's `groupStart`, so it sits under the last day's
            // sticky header; `counter` is used only when the list is still empty.
            items.add(ListItem(isFooter = true, groupStart = last?.groupStart ?: counter, title = "", duration = ""))
        }
        // The whole list is invalidated rather than just the appended range, so every visible row
        // is rebound, including older footers that now read the new `expanded` value.
        notifyDataSetChanged()
        return firstFeatureItemPosition
    }

    override fun isHeader(itemPosition: Int): Boolean {
        // Only header rows report true; footer, ride and slot rows never do.
        return items[itemPosition].isHeader
    }

    override fun getHeaderLayoutId(itemPosition: Int): Int {
        return FragmentIds.rideDateHeader
    }

    override fun getHeaderId(itemPosition: Int): Int {
        // Rows of the same day share an id because they share `groupStart`, which lets the
        // sticky-header logic group them under one header.
        return items[itemPosition].groupStart
    }

    /**
     * Reads the title and counts from the row at `itemPosition`. Every row copies its day's title
     * and rideCount, but `upcomingCount` is set only on header rows, so any other row supplies 0
     * here.
     */
    override fun bindHeader(header: View, itemPosition: Int) {
        val item = items[itemPosition]
        header.findViewById<TextView>(LayoutIds5.rideDateTextViewId).text = item.title
        header.findViewById<TextView>(LayoutIds5.rideCountTextViewId).apply {
            text = context.getString(
                StringKeys.headerRideCount,
                item.rideCount,
                item.upcomingCount
            )
        }
        // The sticky header always hides the no-rides group; only the in-list header row (see
        // `onBindViewHolder`) can show it.
        header.findViewById<Group>(LayoutIds5.noRidesGroupId).apply {
            visibility = View.GONE
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Codes match the branches of `onCreateViewHolder`: 0 header, 1 ride, 2 slot, 3 footer.
        // Any row without a header, slot or footer flag is treated as a ride.
        return  when {
            items[position].isHeader -> {
                0
            }
            items[position].isSlot -> {
                2
            }
            items[position].isFooter -> {
                3
            }
            else -> {
                1
            }
        }
    }

    /**
     * Empties the list but leaves `expanded` unchanged.
     */
    fun clear(){
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Holders are recycled, so each branch below sets every visibility, text and color it touches
     * in both cases; dropping an else-branch would let a reused view keep the previous row's
     * state.
     */
    override fun onBindViewHolder(holder: ViewHolderWithViews, position: Int) {
        val item = items[position]
        val currentTime = Calendar.getInstance().time
        val cSet = ConstraintSet()
        if(holder is RideCardViewHolder){
            // Ride rows are always built with a ride, so the non-null assertion holds for view
            // type 1.
            val ride = item.ride!!

            val pickupTime = ride.pickupTime
            val endTime = ride.getRequestedEndDate()
            val isReserved = ride.status == MdRideStatus.RESERVED
            // A ride counts as closed if it has ended, or if it is completed or cancelled even
            // when its time has not passed.
            val isClosed = endTime.before(currentTime) || ride.isCompleted || ride.isCancelled
            val isCurrent = currentTime.before(endTime) && currentTime.after(pickupTime)
            var ratio = 0F
            // Fraction of the ride already elapsed, used to place the time marker. Example: pickup
            // 10:00, end 11:00, now 10:15 gives 0.25. It is computed only when now lies strictly
            // inside the span, so the divisor is positive.
            if(isCurrent)
                ratio = (currentTime.time - pickupTime.time)
                    .toFloat()/(endTime.time - pickupTime.time)

            // The countdown takes priority; otherwise the last tag is shown, as raw text if it
            // maps to `MdRideTag.NONE` or as its label resource if it maps to a known tag.
            if (ride.shouldShowTimeReminderForRide() && RideHelper.INSTANCE.isPickupWithinThirtyMinutes(pickupTime)) {
                holder.timeReminderTextView.visibility = View.VISIBLE
                holder.timeReminderTextView.text =
                    holder.timeReminderTextView.context.getString(
                        StringKeys.pickupCountdown,
                        RideHelper.INSTANCE.getMinutesUntilPickup(pickupTime)
                    )
            } else {
                val tag = ride.tags?.lastOrNull()
                if (tag.isNullOrBlank()) {
                    holder.timeReminderTextView.visibility = View.GONE
                } else {
                    holder.timeReminderTextView.visibility = View.VISIBLE
                    val rideTag = MdRideTag.getRideTagFromValue(tag)
                    if (rideTag == MdRideTag.NONE) {
                        holder.timeReminderTextView.text = tag
                    } else {
                        holder.timeReminderTextView.setText(
                            RideHelper.INSTANCE.getRideTagLabelRes(rideTag)
                        )
                    }
                }
            }
            holder.acceptedByOrStatusTextView.setText(RideHelper.INSTANCE.getRideStatusLabelRes(ride.status))
            holder.startTimeTextView.text = TimeFormatter.formatPattern(pickupTime, "LOCALE_TIME")
            // A distance of exactly 0.0 hides the field; any other value shows the formatted
            // distance string.
            if(ride.getExpectedDistance() == 0.0){
                holder.distanceTextView.visibility = View.GONE
            }
            else{
                holder.distanceTextView.apply {
                    visibility = View.VISIBLE
                    text = ride.expectedDistanceString
                }
            }
            holder.originTextView.text = ride.origin.displayName
            // Distance rides show "to" and the destination; duration rides hide both and show the
            // duration unless it is 0 minutes.
            when (ride.type) {
                MdRideType.DISTANCE -> {
                    holder.labelToTextView.visibility = View.VISIBLE
                    holder.destinationTextView.apply {
                        visibility = View.VISIBLE
                        text = ride.destination?.displayName
                    }
                    holder.durationTextView.visibility = View.GONE
                }
                MdRideType.DURATION -> {
                    holder.labelToTextView.visibility = View.GONE
                    holder.destinationTextView.visibility = View.GONE
                    if(ride.duration == 0)
                        holder.durationTextView.visibility = View.GONE
                    else {
                        holder.durationTextView.apply {
                            visibility = View.VISIBLE
                            val hms = TimeFormatter.INSTANCE.minutesToHms(ride.duration.toLong())
                            text = TimeFormatter.INSTANCE.formatDuration(hms.first to hms.second)
                        }
                    }
                }
                else -> {}
            }
            // The price is hidden with INVISIBLE rather than GONE, so it still takes its layout
            // space when the config forbids seeing prices.
            if (AppContainer.getConfig().canSeePrice()) {
                holder.priceTextView.visibility = View.VISIBLE
                holder.priceTextView.setPrice(Currency.getInstance(ride.currency).symbol, ride.price)
            } else {
                holder.priceTextView.visibility = View.INVISIBLE
            }
            holder.carTypeTextView.text = ride.vehicleAcrissType.title

            // The transport icon appears only for airport pickups that are not reserved; it is the
            // train icon for train transport and the plane icon for every other type, including
            // null.
            if(ride.isAirportPickup && !isReserved) {
                holder.transportationImageView.apply {
                    visibility = View.VISIBLE
                    setImageResource(
                        if(ride.transportationDetails?.type == MdTransportationType.TRAIN) DrawableRes.trainIcon
                        else DrawableRes.planeIcon
                    )
                }
            } else {
                holder.transportationImageView.visibility = View.GONE
            }

            // Closed rides draw all texts and the divider in the second color with the closed
            // marker; open rides use the first color and the open marker.
            if(isClosed){
                val color = ResourceIds.secondResourceId
                holder.startTimeTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.originTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.destinationTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.distanceTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.labelToTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.priceTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.durationTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.closedMarker, 0, 0, 0)
                }
                holder.dividerView.apply {
                    setBackgroundColor(ContextCompat.getColor(context, color))
                }
            }
            else{
                val color = ResourceIds.firstResourceId
                holder.startTimeTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.originTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.destinationTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.distanceTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.labelToTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.priceTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                }
                holder.durationTextView.apply {
                    setTextColor(ContextCompat.getColor(context, color))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableRes.openMarker, 0, 0, 0)
                }
                // For open rides the divider takes the third color when reserved, so reserved
                // rides stand out even before they are confirmed.
                holder.dividerView.apply {
                    if(isReserved)
                        setBackgroundColor(ContextCompat.getColor(context, ResourceIds.thirdResourceId))
                    else
                        setBackgroundColor(ContextCompat.getColor(context, color))
                }
            }
            // The marker is placed by its horizontal bias, 0 at the left and 1 at the right of its
            // constraints, so the ratio maps elapsed time to position.
            if(isCurrent){
                holder.currentTimeMarkerView.apply {
                    visibility = View.VISIBLE
                }
                // Copies the parent's constraints, changes only the marker's bias and writes them
                // back; the cast assumes the marker's parent is a ConstraintLayout and throws
                // otherwise.
                cSet.clone(holder.currentTimeMarkerView.parent as ConstraintLayout)
                cSet.setHorizontalBias(holder.currentTimeMarkerView.id, ratio)
                cSet.applyTo(holder.currentTimeMarkerView.parent as ConstraintLayout)
            }
            else{
                holder.currentTimeMarkerView.apply {
                    visibility = View.GONE
                }
            }
            // Reserved rides swap the car type for the confirm prompt and the action-required
            // deadline.
            if(isReserved){
                holder.viewAndConfirmTextView.apply {
                    visibility = View.VISIBLE
                }
                holder.carTypeTextView.apply {
                    visibility = View.GONE
                }
                holder.actionRequiredLabelTextView.apply {
                    visibility = View.VISIBLE
                }
                holder.actBeforeTimeTextView.apply {
                    visibility = View.VISIBLE
                    // Formatted as time then date, e.g. "14:30, 05 Mar" style; the text is null
                    // when there is no action or no deadline.
                    text = ride.actionRequired?.let {
                        it.getRequireActionBy()?.let { ldt ->
                            TimeFormatter.formatPattern(ldt, "LOCALE_TIME") + ", " +
                                    TimeFormatter.formatPattern(ldt, "dd MMM")
                        }
                    }
                }
            }
            else{
                holder.viewAndConfirmTextView.apply {
                    visibility = View.GONE
                }
                holder.carTypeTextView.apply {
                    visibility = View.VISIBLE
                }
                holder.actionRequiredLabelTextView.apply {
                    visibility = View.GONE
                }
                holder.actBeforeTimeTextView.apply {
                    visibility = View.GONE
                }
            }
        }
        else if(holder is SlotViewHolder){
            // Slot rows are always built with a slot, so the assertion holds for view type 2.
            val slot = item.slot!!
            val startTime =slot.getFromDate()
            val endTime = slot.getToDate()
            // A slot is closed only once its end time has passed.
            val closed = endTime.before(currentTime)
            val isCurrent = currentTime.before(endTime) && currentTime.after(startTime)

            var ratio = 0F
            if(isCurrent)
                ratio = (currentTime.time - startTime.time)
                    .toFloat()/(endTime.time - startTime.time)

            holder.startTimeTextView.text = TimeFormatter.formatPattern(slot.getFromDate(), "LOCALE_TIME")
            holder.durationTextView.text = item.duration
            // Booking needs an open slot, at least one ride in it and a config that allows
            // accepting rides; otherwise the button is hidden and the no-rides text is set.
            if(!closed && slot.ridesCount != 0 && AppContainer.getConfig().canAcceptRide()) {
                holder.bookButton.visibility = View.VISIBLE
                holder.bookButtonTextView.apply {
                    // Exactly one ride uses its own string; any other nonzero count goes into the
                    // plural-style format.
                    if (slot.ridesCount == 1)
                        text =
                            context.getString(StringKeys.slotOneRide)
                    else
                        text = context.getString(
                            StringKeys.slotRidesCount,
                            slot.ridesCount
                        )
                }
            }
            else {
                holder.bookButton.visibility = View.GONE
                holder.bookButtonTextView.apply {
                    text = context.getString(StringKeys.noRidesForSlot)
                }
            }


            // Same marker placement as for ride cards, using the share of the slot already
            // elapsed.
            if(isCurrent){
                holder.currentTimeMarkerView.apply {
                    visibility = View.VISIBLE
                }
                cSet.clone(holder.currentTimeMarkerView.parent as ConstraintLayout)
                cSet.setHorizontalBias(holder.currentTimeMarkerView.id, ratio)
                cSet.applyTo(holder.currentTimeMarkerView.parent as ConstraintLayout)
            }
            else{
                holder.currentTimeMarkerView.apply {
                    visibility = View.GONE
                }
            }
        }
        else if(holder is RideDateHeaderViewHolder){
            // The in-list header shows the same title and counts as the sticky header, read from
            // the header row itself, so `upcomingCount` is correct here.
            holder.rideDateTextView.text =item.title
            holder.rideCountTextView.apply {
                text = context.getString(
                    StringKeys.headerRideCount,
                    item.rideCount,
                    item.upcomingCount
                )
            }
            // The no-rides group shows only when nothing is upcoming and the header is today's,
            // found by formatting now with the same pattern used for titles and comparing the
            // strings.
            if(item.upcomingCount == 0){
                if(TimeFormatter.formatPattern(currentTime, "dd MMM, EEE") == item.title){
                    holder.noRidesGroup.apply {
                        visibility = View.VISIBLE
                    }
                }
                else{
                    holder.noRidesGroup.apply {
                        visibility = View.GONE
                    }
                }
            }
            else{
                holder.noRidesGroup.apply {
                    visibility = View.GONE
                }
            }
        }
        else if(holder is LoadMoreFutureRidesHolder){
            // When expanded, the footer shows the load button; otherwise it shows the message
            // group, whose text depends on whether this footer is the last row.
            if(expanded){
                holder.loadMoreButton.apply {
                    visibility = View.VISIBLE
                }
                holder.loadMoreGroup.apply {
                    visibility = View.GONE
                }
            }
            else {
                holder.loadMoreButton.apply {
                    visibility = View.GONE
                }
                holder.loadMoreGroup.apply {
                    visibility = View.VISIBLE
                }
                if(position == items.lastIndex){
                    holder.loadMoreTextView.apply {
                        text =context.getString(StringKeys.loadMorePastLast)
                    }
                }
                else{
                    holder.loadMoreTextView.apply {
                        text =context.getString(StringKeys.loadMoreFuture)
                    }
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderWithViews {
        // Each branch inflates the layout for one view-type code; any other code falls back to a
        // header holder.
        when (viewType) {
            0 -> {
                return RideDateHeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        FragmentIds.rideDateHeader,
                        parent,
                        false
                    )
                )
            }
            1 -> {
                val vh = RideCardViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        FragmentIds.rideCard,
                        parent,
                        false
                    )
                )

                // The row is looked up at click time through `adapterPosition`; `elementAtOrNull`
                // yields null for an invalid position, so a click during a layout change does
                // nothing.
                vh.rideCardItem.setOnClickListener {
                    items.elementAtOrNull(vh.adapterPosition)?.apply {
                        ride?.let { ride->
                            AppEventBus.post(
                                DriverAreaEvent(
                                    EventTypes.RIDE_DETAILS, payload = MdRideDetailsFeaturePayload(
                                        ride.reservationId
                                    )
                                )
                            )
                            // After the navigation event, an analytics event carries the ride's
                            // status, type, transport type and tags joined as text, or an empty
                            // string when there are no tags.
                            AppEventBus.post(RideCardClickEvent(
                                EventLogger.ParamValue.AVAILABLE_RIDES,
                                ride.status.name,
                                ride.type.name,
                                ride.transportationDetails?.type?.name,
                                ride.tags?.joinToString() ?: "")
                            )
                        }
                    }

                }
                return vh
            }
            2 -> {
                val vh = SlotViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        FragmentIds.slotItem,
                        parent,
                        false
                    )
                )

                // A click on a row whose item has no slot is ignored.
                vh.bookButton.setOnClickListener {
                    val slot = items.elementAtOrNull(vh.adapterPosition)?.slot ?: return@setOnClickListener
                    // a slot that has already started is searched from now on
                    val slotFromTime = slot?.getFromDate()?.let { fromDate ->
                        val now = Calendar.getInstance().time
                        // Example: for a 09:00–12:00 slot clicked at 10:30, the search covers
                        // 10:30 to 12:00; for a future slot it starts at the slot's start.
                        if (fromDate.before(now)) now else fromDate
                    }
                    AppEventBus.post(
                        DriverAreaEvent(
                            EventTypes.AVAILABLE_RIDES,
                            payload = AvailableRidesFeaturePayload(
                                slotFromTime,
                                slot?.getToDate(),
                                false
                            )
                        )
                    )
                    // Reports the slot's ride count and the whole days between the slot start and
                    // now, as returned by `daysBetween`.
                    AppEventBus.post(
                        TimeSlotCardEvent(
                            slot?.ridesCount ?: 0,
                            slot?.getFromDate()?.let { TimeFormatter.INSTANCE.daysBetween(it, Calendar.getInstance().time).toInt() } ?: 0
                        )
                    )
                }

                return vh
            }
            3 -> {
                val vh = LoadMoreFutureRidesHolder(LayoutInflater.from(parent.context).inflate(
                    FragmentIds.loadMoreFutureRides,
                    parent,
                    false
                ))

                // Loads more after the row above the footer. A ride gives its requested end, a
                // slot gives its end, and a row with only a title gives midnight of the following
                // day; the current time is used when there is no row above.
                vh.loadMoreButton.setOnClickListener {
                    AppEventBus.post(LoadMoreRideEvent())
                    val previousSlotOrRide = items.elementAtOrNull(vh.adapterPosition-1)
                    onDateSelectedListener?.invoke(
                    when {
                        previousSlotOrRide?.ride != null -> previousSlotOrRide.ride!!.getRequestedEndDate()
                        previousSlotOrRide?.slot != null -> previousSlotOrRide.slot!!.getToDate()
                        // Parses the day title back into a date, clears the time fields and adds
                        // one day. Example: a header for "05 Mar, Tue" yields 6 March at 00:00, in
                        // the year that `parseDate` assigns.
                        previousSlotOrRide?.title != null -> Calendar.getInstance().apply {
                            time = TimeFormatter.INSTANCE.parseDate(previousSlotOrRide.title!!)
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)
                            add(Calendar.DATE, 1)
                        }.time
                        else -> Calendar.getInstance().time
                    }
                    )
                }

                return vh
            }
        }
        // Fallback for a view-type code outside 0–3.
        return RideDateHeaderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                FragmentIds.rideDateHeader,
                parent,
                false
            )
        )
    }

    // Appends the given groups and returns the position of the item covering the current time
    fun updateRides(rideGroups: List<MdRidesGroup>, shouldAddLoadMoreFutureRidesHolder: Boolean): Int {
        // The flag is set before the build, because `buildItems` ends with a full rebind that
        // reads it.
        expanded = shouldAddLoadMoreFutureRidesHolder
        return buildItems(rideGroups, shouldAddLoadMoreFutureRidesHolder)
    }

    override fun getItemCount(): Int {
        // Counts every row, including headers and footers, not just rides.
        return items.size
    }

    fun setOnDateSelectedListener(onDateSelected: (dateTime: Date) -> Unit) {
        // Replaces any previous listener; only one is kept.
        onDateSelectedListener = onDateSelected
    }

    companion object{

    }

    /**
     * One row of the timeline: a day header, a ride, a free slot or the load-more footer. Every
     * row of a day carries the day's [groupStart] (its header's position), [title] and
     * [rideCount]; the header also counts the day's [upcomingCount].
     */
    data class ListItem(
        val isHeader: Boolean = false,
        val groupStart: Int,
        val rideCount: Int = 0,
        val title: String?,
        val duration: String,
        val ride: MdRide? = null,
        val isSlot: Boolean = false,
        val slot: MdFreeSlot? = null,
        val isFooter: Boolean = false
    ) {
        /**
         * Declared outside the constructor, so it is left out of the data class's equals, hashCode
         * and copy; only header rows get a value, set once their day's rows are added.
         */
        var upcomingCount: Int = 0
    }
}
