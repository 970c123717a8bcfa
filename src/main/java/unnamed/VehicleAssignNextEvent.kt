package unnamed

/**
 * Next was tapped after choosing a vehicle (analytics).
 */
class VehicleAssignNextEvent
