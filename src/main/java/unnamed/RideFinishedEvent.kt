package unnamed

/**
 * The driver's current ride has ended.
 */
class RideFinishedEvent
