package unnamed

import com.norrono.driver.kit.model.MdFellowDriver

/**
 * The driver's fellow drivers (candidates for a reassigned ride).
 */
data class FellowDriversLoadedEvent(val drivers: List<MdFellowDriver>)
