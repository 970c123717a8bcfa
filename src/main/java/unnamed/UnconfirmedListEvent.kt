package unnamed

import com.norrono.driver.kit.model.MdActionableItem

/**
 * The driver's reserved rides that need an answer arrived.
 */
data class UnconfirmedListEvent(val rides: List<MdActionableItem>)
