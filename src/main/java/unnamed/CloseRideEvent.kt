package unnamed

/** Closes the ride shown on the ride-details screen. */
class CloseRideEvent
