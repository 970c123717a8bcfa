package unnamed

import com.norrono.driver.kit.model.MdDriverState

/**
 * Asks for a new driver state (the duty switch, rides, login and logout post it).
 * DriverStateController passes it through its transition table; [reservationId] names the ride
 * the change belongs to and [trigger] is the time of the change, sent with the state.
 */
data class DriverStateChangeEvent @JvmOverloads constructor(
    val state: MdDriverState,
    val reservationId: String? = null,
    val trigger: Long = System.currentTimeMillis()
)
