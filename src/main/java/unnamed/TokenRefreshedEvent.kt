package unnamed

/**
 * The push token was fetched and the security config updated with it.
 */
class TokenRefreshedEvent
