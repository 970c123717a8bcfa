package unnamed

/**
 * Ends a pending refresh: the feedback shown for it is dismissed.
 */
class StopRefreshEvent
