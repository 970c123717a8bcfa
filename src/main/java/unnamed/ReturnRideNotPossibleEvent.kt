package unnamed

/** Ride [rideId] can no longer be given back (analytics: return ride not possible). */
data class ReturnRideNotPossibleEvent(val rideId: String)
