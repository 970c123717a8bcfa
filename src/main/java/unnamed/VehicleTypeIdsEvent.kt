package unnamed

/**
 * The vehicle types that may serve the ride types of the query for [reservationId]
 * (VehicleTypeIdsQuery); empty when none or when the request failed.
 */
data class VehicleTypeIdsEvent(val reservationId: String, val vehicleTypeIds: List<Int>)
