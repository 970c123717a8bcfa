package unnamed

import com.norrono.driver.kit.model.response.MdRidesGroup

/**
 * The timeline's first week arrived: one group per day with its rides and free slots.
 */
data class ReservedAddedEvent(val rides: List<MdRidesGroup>)
