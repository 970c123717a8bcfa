package unnamed

/**
 * The session ends (logout): stored driver data, filters and notifications are cleared.
 */
class CarClassesResetEvent
