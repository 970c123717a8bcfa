package unnamed

import java.util.Date

/**
 * Asks for the timeline (own rides and free slots) from [fromDate] to [toDate]: the week the timeline opens with.
 */
data class LoadDateRangeEvent(val fromDate: Date, val toDate: Date)
