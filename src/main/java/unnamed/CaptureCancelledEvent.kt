package unnamed

/**
 * The photo capture was given up: the edit-profile screen closes.
 */
class CaptureCancelledEvent
