package unnamed

/**
 * Loads the driver's fellow drivers (answered by FellowDriversLoadedEvent).
 */
class FellowDriversRequest
