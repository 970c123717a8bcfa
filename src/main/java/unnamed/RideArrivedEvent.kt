package unnamed

import com.norrono.driver.kit.model.MdRide

/** The driver arrived at the pickup of [ride]. */
data class RideArrivedEvent(val ride: MdRide)
