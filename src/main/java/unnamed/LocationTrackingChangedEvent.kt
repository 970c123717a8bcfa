package unnamed

/**
 * The location tracking displacement changed (analytics).
 */
data class LocationTrackingChangedEvent(val displacement: String)
