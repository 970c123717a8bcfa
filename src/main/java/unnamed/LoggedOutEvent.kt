package unnamed

/**
 * The driver has logged out.
 */
class LoggedOutEvent
