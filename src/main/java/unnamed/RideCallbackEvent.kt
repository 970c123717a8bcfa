package unnamed

import com.norrono.driver.kit.model.MdRide

/** Asks for the driver's current (ongoing) ride: [callback] gets it, or null when there is none. */
class RideCallbackEvent(val callback: (MdRide?) -> Unit)
