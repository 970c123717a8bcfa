package unnamed

import com.norrono.driver.kit.model.EventLogger

/** The driver opened the ride's reassignment, from [source] (analytics). */
data class RefreshClickedEvent(val source: EventLogger.ParamValue)
