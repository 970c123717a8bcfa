package unnamed

/**
 * Analytics: the month [monthName], the [sequenceNumber]th in the list, was opened.
 */
data class PastRideMonthSelectEvent(val sequenceNumber: Int, val monthName: String)
