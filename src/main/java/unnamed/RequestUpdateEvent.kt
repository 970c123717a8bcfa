package unnamed

/**
 * The location request was restarted with a new smallest displacement (meters, as text).
 */
data class RequestUpdateEvent(val displacement: String)
