package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * The driver's upcoming [ride] is not assigned to the selected vehicle, although that vehicle may
 * drive it (the ride poller's check).
 */
data class VehicleUnassignedEvent(val ride: MdRide)
