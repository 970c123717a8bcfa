package unnamed

/**
 * The camera may be used.
 */
class CameraAllowedEvent
