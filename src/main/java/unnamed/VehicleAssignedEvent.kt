package unnamed

/**
 * The server assigned the chosen vehicle to the driver, and it is stored as the assigned vehicle.
 */
class VehicleAssignedEvent
