package unnamed

import com.norrono.driver.kit.model.MdRideReturnReasonInfo

/** The return reasons, penalty rules, fees and currency of a ride, as the server gave them. */
data class ReturnPenaltiesLoadedEvent(val day: MdRideReturnReasonInfo)
