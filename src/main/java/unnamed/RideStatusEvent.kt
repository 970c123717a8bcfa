package unnamed

import com.norrono.driver.kit.model.MdRideStatus

/** The server took the ride's new [status]. */
data class RideStatusEvent(val status: MdRideStatus)
