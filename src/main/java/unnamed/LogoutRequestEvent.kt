package unnamed

/**
 * The driver confirmed the logout: end the session on the server and wipe it here.
 */
class LogoutRequestEvent
