package unnamed

/**
 * Asks for the driver's unconfirmed rides (answered with UnconfirmedRides).
 */
class LoadRidesStartEvent
