package unnamed

/**
 * Asks for the push token, with the intent the main screen got.
 */
data class FcmTokenRequestEvent(val event: DeepLinkIntent)
