package unnamed

/** A return of ride [rideId] is sent with the picked [reason] (analytics: return ride submit). */
data class ReturnRideSubmitEvent(val rideId: String, val reason: String)
