package unnamed

/**
 * The ride list view is to update itself.
 */
class ReloadEvent
