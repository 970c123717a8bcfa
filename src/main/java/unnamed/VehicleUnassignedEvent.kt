package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * The vehicle of [ride] was taken off the driver.
 */
data class VehicleUnassignedEvent(val ride: MdRide)
