package unnamed

import com.norrono.driver.kit.model.MdRide

/** The ride-details screen of [ride] was closed. */
data class RideClosedEvent(val ride: MdRide)
