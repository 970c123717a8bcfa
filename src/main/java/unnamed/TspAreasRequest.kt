package unnamed

/**
 * Loads the serviceable areas of the driver's TSP (answered by DriverAreasLoadedEvent).
 */
class TspAreasRequest
