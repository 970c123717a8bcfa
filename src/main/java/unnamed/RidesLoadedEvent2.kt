package unnamed

import com.norrono.driver.kit.model.response.MdRidesGroup

/** The rides that became available since the last load came back (the periodic refresh). */
data class RidesLoadedEvent2(val groups: List<MdRidesGroup>)
