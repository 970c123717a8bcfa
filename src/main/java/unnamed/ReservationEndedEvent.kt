package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * The reservation [ride] ended.
 */
data class ReservationEndedEvent(val ride: MdRide)
