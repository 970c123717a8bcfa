package unnamed

/**
 * A support request failed.
 */
class RequestFailedEvent
