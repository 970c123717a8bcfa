package unnamed

/**
 * Drops the stored calendar mappings of rides that have ended (RideCalendarSync).
 */
class CalendarRefreshEvent
