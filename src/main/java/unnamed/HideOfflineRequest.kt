package unnamed

/**
 * Asks to take the offline banner down.
 */
class HideOfflineRequest
