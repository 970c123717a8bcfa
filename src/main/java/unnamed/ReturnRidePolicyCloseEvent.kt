package unnamed

/** The penalty policy of the return of ride [rideId] is closed (analytics: return ride policy close). */
data class ReturnRidePolicyCloseEvent(val rideId: String)
