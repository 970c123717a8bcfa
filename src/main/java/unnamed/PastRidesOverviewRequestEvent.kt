package unnamed

import java.util.Date

/**
 * Asks for the driver's past rides per month from [fromDate] to [toDate].
 */
data class PastRidesOverviewRequestEvent(val fromDate: Date, val toDate: Date)
