package unnamed

/**
 * Asks for the TSP details of the driver (its only-driver and only-vehicle flags).
 */
class RefreshTspEvent
