package unnamed

import java.util.Date

/**
 * Asks for the timeline from [fromDate] to [toDate] after the loaded week ("load more future rides").
 */
data class LoadRidesFromEvent(val fromDate: Date, val toDate: Date)
