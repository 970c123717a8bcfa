package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * Analytics: a ride card was tapped on the list [source], with the ride's state, type, transport
 * type and tags.
 */
data class RideCardClickEvent(
    val source: EventLogger.ParamValue,
    val rideState: String,
    val rideType: String,
    val transportationType: String?,
    val rideLabel: String
)
