package unnamed

/**
 * The names of the TSP's serviceable areas, in the order the server gave them.
 */
data class DriverAreasLoadedEvent(val areaNames: List<String>)
