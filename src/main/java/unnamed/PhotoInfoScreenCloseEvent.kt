package unnamed

/**
 * The photo info screen was closed (analytics).
 */
class PhotoInfoScreenCloseEvent
