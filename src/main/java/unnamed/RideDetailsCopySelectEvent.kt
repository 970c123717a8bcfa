package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * A ride detail field was copied, in the ride's state (analytics).
 */
data class RideDetailsCopySelectEvent(val copyField: EventLogger.ParamValue, val rideState: String)
