package unnamed

/**
 * An analytics event to record by name.
 */
data class TrackEvent(val name: String)
