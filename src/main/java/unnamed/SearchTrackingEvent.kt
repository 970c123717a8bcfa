package unnamed

import com.norrono.driver.kit.model.EventLogger

/** Tracks applied available-rides filters: the sort, the days in the range, the class names and type ids. */
data class SearchTrackingEvent(
    val sortType: EventLogger.ParamValue,
    val numberOfDays: Long,
    val vehicleClass: String,
    val acrissCodes: List<Int>
)
