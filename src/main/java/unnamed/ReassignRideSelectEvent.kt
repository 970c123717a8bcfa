package unnamed

/**
 * A fellow driver was selected for a reassignment (analytics).
 */
class ReassignRideSelectEvent
