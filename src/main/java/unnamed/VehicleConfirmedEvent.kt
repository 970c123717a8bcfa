package unnamed

import com.norrono.driver.kit.model.EventLogger

/** The driver confirmed another vehicle for a ride, from [source] (analytics). */
data class VehicleConfirmedEvent(val source: EventLogger.ParamValue)
