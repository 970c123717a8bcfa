package unnamed

/**
 * Asks for the vehicle classes of the driver's TSP before the available rides are loaded.
 */
class RefreshRidesEvent2
