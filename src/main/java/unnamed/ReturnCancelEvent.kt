package unnamed

/** The driver took note that ride [reservationId] can no longer be given back; the return screen closes. */
data class ReturnCancelEvent(val reservationId: String)
