package unnamed

/**
 * A vehicle was chosen for the ride [reservationId] ([position] in its list; [correlationId] is
 * what the opener passed).
 */
data class VehicleSelectedEvent(
    val reservationId: String,
    val vehicleId: Int,
    val position: Int,
    val correlationId: Int
)
