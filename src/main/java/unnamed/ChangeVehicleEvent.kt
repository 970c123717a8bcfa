package unnamed

/** Drives ride [reservationId] with vehicle [vehicleId] from now on. */
data class ChangeVehicleEvent(val reservationId: String, val vehicleId: Int)
