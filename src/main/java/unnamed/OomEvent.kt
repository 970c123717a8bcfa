package unnamed

/**
 * Reports why location tracking shut itself down ([message]).
 */
data class OomEvent(val message: String)
