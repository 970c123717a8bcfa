package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * Analytics: the list [tab] was selected.
 */
data class TabSelectedEvent(val tab: EventLogger.ParamValue)
