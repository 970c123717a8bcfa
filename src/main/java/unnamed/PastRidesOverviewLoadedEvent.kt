package unnamed

import com.norrono.driver.kit.model.MdPastRideOverview

/**
 * The driver's past rides per month arrived, latest month first.
 */
data class PastRidesOverviewLoadedEvent(val months: List<MdPastRideOverview>)
