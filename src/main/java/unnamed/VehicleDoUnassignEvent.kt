package unnamed

/**
 * Asks to take the assigned vehicle off the driver (VehicleEventSubscriber).
 */
class VehicleDoUnassignEvent
