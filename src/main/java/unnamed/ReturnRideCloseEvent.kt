package unnamed

/**
 * The give-back screen was closed or cancelled (analytics).
 */
data class ReturnRideCloseEvent(val rideId: String, val isClosed: Boolean)
