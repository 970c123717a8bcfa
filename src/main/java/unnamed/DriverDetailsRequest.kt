package unnamed

/**
 * Asks for the signed-in driver's details; [isLoginFlow] tells that the login asks.
 */
data class DriverDetailsRequest @JvmOverloads constructor(val isLoginFlow: Boolean = false)
