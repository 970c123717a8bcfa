package unnamed

/**
 * The push (FCM) token of this device.
 */
data class FcmTokenEvent(val token: String)
