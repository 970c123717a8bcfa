package unnamed

/** Reservation [reservationId] changed (state, push): its details are loaded again. */
data class ReservationEvent(val reservationId: String)
