package unnamed

/**
 * Dial [phoneNumber], the driver who holds a blocked vehicle (DialSubscriber).
 */
data class CallDriverEvent(val phoneNumber: String)
