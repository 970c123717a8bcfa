package unnamed

import com.norrono.driver.kit.model.MdRide
import com.norrono.driver.kit.model.response.MdFreeSlot

/**
 * One row of a ride list: a day header, a ride, a free slot or the footer (RideListAdapter), or an
 * action of the ride-details action sheet: its [title] and what tapping it does ([action]).
 */
class ListItem(
    val isHeader: Boolean = false,
    val groupStart: Int = 0,
    val rideCount: Int = 0,
    val title: String = "",
    val duration: String = "",
    val ride: MdRide? = null,
    val isSlot: Boolean = false,
    val slot: MdFreeSlot? = null,
    val isFooter: Boolean = false,
    val action: () -> Unit = {}
) {
    /** Rides of the day still to come (day headers). */
    var upcomingCount: Int = 0
}
