package unnamed

/** The driver gives back ride [reservationId] for reason [reasonId] with [comment] (MdRideManager.returnRide). */
data class ReturnSubmitEvent(val reservationId: String, val reasonId: Int, val comment: String?)
