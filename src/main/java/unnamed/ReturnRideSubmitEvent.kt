package unnamed

/**
 * A give-back was sent with its reason (analytics).
 */
data class ReturnRideSubmitEvent(val reason: String, val rideId: String)
