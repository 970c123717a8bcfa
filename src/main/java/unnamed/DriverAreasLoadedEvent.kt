package unnamed

/**
 * The names of the areas the driver's TSP serves.
 */
data class DriverAreasLoadedEvent(val areaNames: List<String>)
