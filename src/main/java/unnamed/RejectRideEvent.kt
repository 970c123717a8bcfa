package unnamed

/** The driver rejects the dispatched ride [reservationId] (its rejection reasons open). */
data class RejectRideEvent(val reservationId: String)
