package unnamed

import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.MdRideStatus

/**
 * A ride moved to [status] (the state change went through); [ride] is the ride itself where the
 * poster has it.
 */
data class RideStatusEvent @JvmOverloads constructor(val status: MdRideStatus, val ride: MdRide? = null)
