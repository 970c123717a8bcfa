package unnamed

/** Opens the reassignment of ride [reservationId] to a fellow driver (ReassignRideFragment). */
data class RefreshRideEvent(val reservationId: String)
