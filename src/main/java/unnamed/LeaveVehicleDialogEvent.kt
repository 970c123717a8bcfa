package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * What the driver did on the screen of his vehicle: change it, close the screen or leave the
 * vehicle (analytics).
 */
data class LeaveVehicleDialogEvent(val action: EventLogger.ParamValue)
