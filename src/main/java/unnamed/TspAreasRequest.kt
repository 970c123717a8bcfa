package unnamed

/**
 * Asks for the areas the driver's TSP serves.
 */
class TspAreasRequest
