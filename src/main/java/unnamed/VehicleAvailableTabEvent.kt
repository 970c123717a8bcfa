package unnamed

/**
 * The available page of vehicle selection was shown (analytics).
 */
class VehicleAvailableTabEvent
