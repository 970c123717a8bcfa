package unnamed

/**
 * The call to support could not be placed.
 */
class CallSupportFailedEvent
