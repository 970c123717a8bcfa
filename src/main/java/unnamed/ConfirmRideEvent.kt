package unnamed

/**
 * The driver confirms the unconfirmed ride [reservationId] (check call).
 */
data class ConfirmRideEvent(val reservationId: String)
