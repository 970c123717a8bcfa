package unnamed

import com.norrono.driver.kit.model.response.MdRidesGroup

/** A page of available rides came back (a load from the screen or paging). */
data class RidesResponseEvent(val groups: List<MdRidesGroup>)
