package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * The driver's next accepted [ride], as the ride poller found it.
 */
data class NextRideEvent(val ride: MdRide)
