package unnamed

import com.norrono.driver.kit.model.response.MdRidesGroup

/**
 * The past rides of a month arrived, one group per day.
 */
data class RidesResultEvent(val groups: List<MdRidesGroup>)
