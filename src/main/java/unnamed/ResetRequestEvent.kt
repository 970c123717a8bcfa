package unnamed

/**
 * Asks for the ride state to be reset: the app leaves the active state and the ride lists reload.
 */
class ResetRequestEvent
