package unnamed

/**
 * The timeline's first week could not be loaded.
 */
class TimelineLoadFailedEvent
