package unnamed

/**
 * Give back was chosen for a ride (analytics).
 */
data class ReturnRideEvent(val rideId: String)
