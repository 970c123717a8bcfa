package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * The driver answered the logout dialog with [action] (OK or CANCEL).
 */
data class LogoutDialogEvent(val action: EventLogger.ParamValue)
