package unnamed

import com.norrono.driver.kit.model.response.MdRidesGroup

/**
 * The driver's rides were loaded; the ongoing one among the groups in [rides] becomes the current ride.
 */
data class ActiveRidesEvent(val rides: List<MdRidesGroup>)
