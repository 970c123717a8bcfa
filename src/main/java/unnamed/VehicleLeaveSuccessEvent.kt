package unnamed

/**
 * The driver left the vehicle.
 */
class VehicleLeaveSuccessEvent
