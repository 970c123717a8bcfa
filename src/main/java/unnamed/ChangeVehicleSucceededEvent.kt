package unnamed

/** The server took the ride's new vehicle. */
class ChangeVehicleSucceededEvent
