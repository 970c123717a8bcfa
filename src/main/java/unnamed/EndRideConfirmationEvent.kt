package unnamed

import com.norrono.driver.kit.model.MdRide

/** Asks the driver to confirm ending [data] (EndRideConfirmationDialog). */
data class EndRideConfirmationEvent(val data: MdRide)
