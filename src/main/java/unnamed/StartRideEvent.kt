package unnamed

/** Starts the ride with [value] minutes of extra waiting time (null: none). */
data class StartRideEvent(val value: Int?)
