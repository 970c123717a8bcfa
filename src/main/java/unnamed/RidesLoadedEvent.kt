package unnamed

/**
 * A month's rides are sorted into completed and cancelled and can be shown.
 */
class RidesLoadedEvent
