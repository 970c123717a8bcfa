package unnamed

/**
 * A vehicle card was selected (analytics).
 */
class VehicleCardSelectEvent
