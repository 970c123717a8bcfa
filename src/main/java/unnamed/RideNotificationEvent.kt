package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * A ride offered to the driver, with the vehicle types that may operate it.
 */
data class RideNotificationEvent(val ride: MdRide, val operatedByTypeIds: List<Int>, val correlationId: Int)
