package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * The driver's active (current) ride, as the ride poller found it.
 */
data class ActiveRideEvent(val ride: MdRide)
