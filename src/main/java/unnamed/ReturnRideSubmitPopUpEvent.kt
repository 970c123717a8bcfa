package unnamed

/** The confirm of a return of ride [rideId] for [reason] shows its dialog (analytics: return ride submit pop-up). */
data class ReturnRideSubmitPopUpEvent(val rideId: String, val reason: String)
