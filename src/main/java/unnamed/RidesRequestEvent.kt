package unnamed

import java.util.Date

/**
 * Asks for the driver's past rides from [fromDate] to [toDate] (one month).
 */
data class RidesRequestEvent(val fromDate: Date, val toDate: Date)
