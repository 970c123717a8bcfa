package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * A ride of the driver was updated; [ride] is null when there is none.
 */
data class RideUpdatedEvent(val ride: MdRide?)
