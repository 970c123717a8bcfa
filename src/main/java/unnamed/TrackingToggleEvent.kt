package unnamed

/**
 * Asks for location tracking to start where the tracking feature is on.
 */
class TrackingToggleEvent
