package unnamed

/**
 * The main screen is going away: its session state is dropped.
 */
class ClearSessionEvent
