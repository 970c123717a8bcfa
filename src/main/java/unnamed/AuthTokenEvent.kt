package unnamed

/**
 * The driver logged in: [token] authorizes the API calls from now on.
 */
data class AuthTokenEvent(val token: String)
