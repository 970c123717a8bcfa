package unnamed

/** The server took the rejection of ride [reservationId]: it is no longer the driver's. */
data class RideRejectedEvent(val reservationId: String)
