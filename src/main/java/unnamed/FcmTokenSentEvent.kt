package unnamed

/**
 * The push [token] reached the server (update-push-notification went through).
 */
data class FcmTokenSentEvent(val token: String)
