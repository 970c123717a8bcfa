package unnamed

/**
 * The call button of a blocked vehicle was tapped (analytics).
 */
class VehicleTapEvent
