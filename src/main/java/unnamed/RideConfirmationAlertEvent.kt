package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * Analytics: the driver's [action] on the check-call sheet (contact support, confirm, close).
 */
data class RideConfirmationAlertEvent(val action: EventLogger.ParamValue)
