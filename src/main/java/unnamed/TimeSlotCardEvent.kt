package unnamed

/**
 * Analytics: a free slot's book button was tapped; [rideCount] rides fit in it, [day] days from
 * today.
 */
data class TimeSlotCardEvent(val rideCount: Int, val day: Int)
