package unnamed

/**
 * Logout finished: the log upload is scheduled and home is shown.
 */
class LogoutCleanupEvent
