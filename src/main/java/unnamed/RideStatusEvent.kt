package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * A ride's status changed (after a state update was sent); [ride] carries the new status.
 */
data class RideStatusEvent(val ride: MdRide)
