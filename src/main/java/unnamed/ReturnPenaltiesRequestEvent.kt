package unnamed

/** The return-reason screen of ride [reservationId] asks for its reasons and penalties (MdRideManager.getRideReturnReasons). */
data class ReturnPenaltiesRequestEvent(val reservationId: String)
