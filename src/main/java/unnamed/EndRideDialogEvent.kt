package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * An action in the end-ride dialog, with the extra hours if any (analytics).
 */
data class EndRideDialogEvent(val action: EventLogger.ParamValue, val extraHours: Int?)
