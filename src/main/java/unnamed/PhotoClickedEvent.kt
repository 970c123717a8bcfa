package unnamed

/**
 * The driver tapped the photo on the edit-profile screen.
 */
class PhotoClickedEvent
