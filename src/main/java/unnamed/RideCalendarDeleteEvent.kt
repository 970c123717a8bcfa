package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * Removes [ride]'s event from the device calendar (RideCalendarSync).
 */
data class RideCalendarDeleteEvent(val ride: MdRide)
