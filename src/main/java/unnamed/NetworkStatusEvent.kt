package unnamed

/**
 * The device went online or offline (sticky).
 */
data class NetworkStatusEvent(val connected: Boolean)
