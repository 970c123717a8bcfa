package unnamed

/**
 * The driver has no current ride (the ride poller found none, or the current one ended).
 */
class NoCurrentRideEvent
