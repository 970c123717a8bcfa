package unnamed

import com.norrono.driver.kit.model.EventLogger

/**
 * An action on a ride, under its own event name (analytics).
 */
data class RideActionEvent(val eventName: EventLogger.EventName, val rideId: String)
