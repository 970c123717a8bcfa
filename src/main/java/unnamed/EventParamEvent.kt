package unnamed

/**
 * An analytics parameter to record.
 */
data class EventParamEvent(val name: String, val value: String)
