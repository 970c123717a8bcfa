package unnamed

/**
 * The server now holds the push [token] of this device.
 */
data class FcmTokenSentEvent(val token: String)
