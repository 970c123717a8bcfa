package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * The duty switch was used: on or off (analytics).
 */
data class DutyStatusEvent(val stateAction: EventLogger.ParamValue)
