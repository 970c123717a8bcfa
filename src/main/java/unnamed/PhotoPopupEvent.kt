package unnamed

/**
 * The profile-photo prompt may be due.
 */
class PhotoPopupEvent
