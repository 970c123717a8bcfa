package unnamed

/**
 * A month's past rides could not be loaded.
 */
class RefreshRidesEvent
