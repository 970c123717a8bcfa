package unnamed

/**
 * Adding the ride to the calendar is given up (no calendar permission).
 */
class RideCalendarCancelEvent
