package unnamed

/**
 * The reservation [reservationId] needs a check call (CONFIRM_RESERVATION push): its card is fetched and shown.
 */
data class ReservationEvent(val reservationId: String)
