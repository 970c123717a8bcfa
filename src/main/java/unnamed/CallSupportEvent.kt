package unnamed

/**
 * Asks to call support at [phoneNumber].
 */
data class CallSupportEvent(val phoneNumber: String)
