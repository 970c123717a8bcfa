package unnamed

/**
 * A vehicle was chosen for the ride [reservationId] ([position] is its type id; [correlationId] is
 * what the opener passed).
 */
data class VehicleSelectedEvent(
    val reservationId: String,
    val vehicleId: Int,
    val position: Int,
    val correlationId: Int
)
