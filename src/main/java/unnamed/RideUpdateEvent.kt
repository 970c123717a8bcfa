package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * The driver's current [ride] changed.
 */
data class RideUpdateEvent(val ride: MdRide)
