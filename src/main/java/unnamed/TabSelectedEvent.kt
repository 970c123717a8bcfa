package unnamed

import com.norrono.driver.kit.model.EventLogger

/** The driver refreshed a rides tab by pulling it down (tracked per [tab]). */
data class TabSelectedEvent(val tab: EventLogger.ParamValue)
