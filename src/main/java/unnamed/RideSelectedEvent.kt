package unnamed

import com.norrono.driver.kit.model.MdRide

/** [ride] is the one the driver looks at (ride details) or has just taken. */
data class RideSelectedEvent(val ride: MdRide)
