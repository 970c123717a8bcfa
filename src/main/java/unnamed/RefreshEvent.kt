package unnamed

/**
 * The ride lists were asked to refresh.
 */
class RefreshEvent
