package unnamed

/**
 * Loads the driver's details (MdDriverManager.getDriverDetails); [isLoginFlow] tells that they
 * complete a login.
 */
data class DriverDetailsRequest @JvmOverloads constructor(val isLoginFlow: Boolean = false)
