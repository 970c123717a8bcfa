package unnamed

/**
 * The edit-profile screen's progress ends.
 */
class HideProgressEvent
