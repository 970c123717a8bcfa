package unnamed

/** Turns the push notifications for new available rides on ([isAvailable]) or off. */
data class AvailabilityEvent(val isAvailable: Boolean)
