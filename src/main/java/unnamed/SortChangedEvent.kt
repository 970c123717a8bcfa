package unnamed

import com.norrono.driver.kit.model.EventLogger

/** Tracks the sort chosen on the filters screen (TIME or DISTANCE). */
data class SortChangedEvent(val sortType: EventLogger.ParamValue)
