package unnamed

/**
 * A ride could not be given back (analytics).
 */
data class ReturnRideNotPossibleEvent(val rideId: String)
