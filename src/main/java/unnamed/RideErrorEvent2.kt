package unnamed

/**
 * Updating the current ride failed; the ride's details are the place to look.
 */
class RideErrorEvent2
