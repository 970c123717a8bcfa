package unnamed

/**
 * The server ended the driver's session (logout answered).
 */
class LoggedOutEvent
