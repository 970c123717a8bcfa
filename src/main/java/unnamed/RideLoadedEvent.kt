package unnamed

import com.norrono.driver.kit.model.MdRide

/** The details of a ride, as the server sent them. */
data class RideLoadedEvent(val ride: MdRide)
