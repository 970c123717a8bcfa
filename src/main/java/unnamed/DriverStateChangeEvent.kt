package unnamed

import com.norrono.driver.kit.model.MdDriverState

/**
 * Asks for the driver state [state] (DriverStateController checks the change against its table),
 * for the ride [reservationId] where there is one; [trigger] goes with the state report.
 */
data class DriverStateChangeEvent @JvmOverloads constructor(
    val state: MdDriverState,
    val reservationId: String? = null,
    val trigger: Long = 0L
)
