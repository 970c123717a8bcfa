package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * Asks for the driver's current ride; [callback] gets it, or null when there is none.
 */
class CurrentRideEvent(val callback: (MdRide?) -> Unit)
