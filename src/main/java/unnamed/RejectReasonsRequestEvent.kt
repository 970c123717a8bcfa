package unnamed

/** The rejection screen of dispatched ride [reservationId] asks for the rejection reasons (MdRideManager.getRejectReasons). */
data class RejectReasonsRequestEvent(val reservationId: String)
