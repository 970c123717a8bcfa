package unnamed

/**
 * A key and value for the app log (analytics).
 */
data class DriverAppLogEvent(val key: String, val value: String)
