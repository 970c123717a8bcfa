package unnamed

/**
 * The call to support was placed.
 */
class CallSupportFinishedEvent
