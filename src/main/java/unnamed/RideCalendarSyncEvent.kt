package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * Adds [ride] to the device calendar (RideCalendarSync); posted sticky, so a retry after the permission prompt finds it.
 */
data class RideCalendarSyncEvent(val ride: MdRide)
