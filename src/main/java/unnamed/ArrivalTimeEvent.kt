package unnamed

import com.norrono.driver.kit.model.MdRide
import java.util.Date

/** Starting [ride], which the driver reached at [arrivalTime]: asks for the extra waiting time. */
data class ArrivalTimeEvent(val arrivalTime: Date, val ride: MdRide)
