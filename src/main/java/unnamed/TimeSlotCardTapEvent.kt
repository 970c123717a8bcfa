package unnamed

/**
 * A time-slot card was tapped (analytics).
 */
class TimeSlotCardTapEvent
