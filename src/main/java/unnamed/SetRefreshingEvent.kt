package unnamed

/**
 * A refresh starts (the offline banner went up).
 */
class SetRefreshingEvent
