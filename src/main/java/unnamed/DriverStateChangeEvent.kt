package unnamed

import com.norrono.driver.kit.model.MdDriverState

/**
 * Asks for the driver state [state] (the duty switch, rides, vehicles, login and logout post it);
 * DriverStateController checks the change against its transition table. [reservationId] names the
 * ride where there is one; [trigger] is the time of the change, sent with the state report.
 */
data class DriverStateChangeEvent @JvmOverloads constructor(
    val state: MdDriverState,
    val reservationId: String? = null,
    val trigger: Long = System.currentTimeMillis()
)
