package unnamed

import com.norrono.driver.kit.model.response.MdRidesGroup

/**
 * The timeline's rides after the first week arrived ("load more").
 */
data class ReservedRemovedEvent(val rides: List<MdRidesGroup>)
