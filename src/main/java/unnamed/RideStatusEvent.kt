package unnamed

import com.norrono.driver.kit.model.MdRideStatus

/**
 * The state change went through: the ride moved to [status]. The ride itself is loaded again
 * afterwards (RideLoadedEvent).
 */
data class RideStatusEvent(val status: MdRideStatus)
