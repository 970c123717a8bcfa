package unnamed

/**
 * The intrusive photo prompt was closed (analytics).
 */
class PhotoIntrusiveCloseEvent
