package unnamed

import com.norrono.driver.kit.model.MdRideScore

/**
 * A ride's performance info was opened, with the ride's score (analytics).
 */
data class PerformanceInfoEvent(val performance: MdRideScore, val rideId: String)
