package unnamed

/** The driver rejects dispatched ride [reservationId] for [reason] with [comment] (MdRideManager.rejectRide). */
data class RejectRideRequestEvent(val reservationId: String, val reason: String, val comment: String?)
