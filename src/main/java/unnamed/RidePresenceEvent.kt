package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * Asks whether [ride] is in the device calendar; [callback] gets the answer (RideCalendarSync, on
 * its background thread).
 */
data class RidePresenceEvent(val ride: MdRide, val callback: (Boolean) -> Unit)
