package unnamed

/** The driver leaves the return of ride [reservationId]. */
data class CancelReturnRequestedEvent(val reservationId: String)
