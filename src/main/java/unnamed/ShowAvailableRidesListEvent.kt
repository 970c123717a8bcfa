package unnamed

import java.util.Date

/**
 * Shows the available-rides tab for this date range (null: from now, 90 days), preselecting these
 * vehicle type ids; with [shouldApplySavedVehicleFilters] the car classes last applied are used.
 */
data class ShowAvailableRidesListEvent(
    val fromDate: Date?,
    val toDate: Date?,
    val vehicleTypeIds: HashSet<Int>,
    val shouldApplySavedVehicleFilters: Boolean
)
