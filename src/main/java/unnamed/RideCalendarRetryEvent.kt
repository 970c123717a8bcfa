package unnamed

/**
 * Calendar access is there: adding the ride to the calendar is tried again.
 */
class RideCalendarRetryEvent
