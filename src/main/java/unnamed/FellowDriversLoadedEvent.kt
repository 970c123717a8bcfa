package unnamed

import com.norrono.driver.kit.model.MdFellowDriver

/** The fellow drivers of the driver's TSP. */
data class FellowDriversLoadedEvent(val drivers: List<MdFellowDriver>)
