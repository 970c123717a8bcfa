package unnamed

/**
 * Reloads the TSP's details (its only-driver / only-vehicle flags) into the driver preferences.
 */
class RefreshTspEvent
