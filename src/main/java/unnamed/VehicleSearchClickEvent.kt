package unnamed

/**
 * The vehicle search was opened (analytics).
 */
class VehicleSearchClickEvent
