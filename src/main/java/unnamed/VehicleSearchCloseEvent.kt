package unnamed

/**
 * The vehicle search was cleared (analytics).
 */
class VehicleSearchCloseEvent
