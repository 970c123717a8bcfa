package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * A performance item's info was opened for a ride (analytics).
 */
data class PerformanceInfoEvent(val performance: EventLogger.ParamValue, val rideId: String)
