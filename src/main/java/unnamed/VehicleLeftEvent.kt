package unnamed

/**
 * The vehicle was left (no message).
 */
class VehicleLeftEvent
