package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * No vehicle is selected for the driver's upcoming [ride] (the ride poller's check): the vehicle
 * types in [operatedByTypeIds] may drive it; the vehicle selection answers with [correlationId].
 */
data class RideNotificationEvent(val ride: MdRide, val operatedByTypeIds: List<Int>, val correlationId: Int)
