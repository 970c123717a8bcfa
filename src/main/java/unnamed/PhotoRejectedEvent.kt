package unnamed

/**
 * The server turned the photo request down.
 */
class PhotoRejectedEvent
