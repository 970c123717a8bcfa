package unnamed

/** The return screen of ride [rideId] is left: closed ([isClosed]) or cancelled (analytics: return ride close / cancel). */
data class ReturnRideCloseEvent(val rideId: String, val isClosed: Boolean)
