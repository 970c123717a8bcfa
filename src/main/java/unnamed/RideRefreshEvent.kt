package unnamed

/** Loads the details of [reservationId] from the server (RideStateSubscriber → RideLoadedEvent). */
data class RideRefreshEvent(val reservationId: String)
