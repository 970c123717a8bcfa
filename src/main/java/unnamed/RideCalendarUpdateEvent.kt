package unnamed

import com.norrono.driver.kit.model.MdRide

/** [ride] was loaded again: its calendar entry follows its times and status. */
data class RideCalendarUpdateEvent(val ride: MdRide)
