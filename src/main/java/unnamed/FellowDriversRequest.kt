package unnamed

/**
 * Asks for the other drivers of the driver's TSP.
 */
class FellowDriversRequest
