package unnamed

/**
 * Resets transient UI state: hides the keyboard and pending feedback.
 */
class ResetEvent
