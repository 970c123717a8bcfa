package unnamed

/**
 * Asks for the driver's details (DriverEventHandler2 → MdDriverManager.getDriverDetails);
 * [isLoginFlow] is handed on to DriverDetailsSuccessEvent.
 */
data class DriverDetailsRequest @JvmOverloads constructor(val isLoginFlow: Boolean = false)
