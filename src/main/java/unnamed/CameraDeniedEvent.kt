package unnamed

/**
 * The camera may not be used.
 */
class CameraDeniedEvent
