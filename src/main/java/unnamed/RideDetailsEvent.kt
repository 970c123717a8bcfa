package unnamed

/**
 * Shows the details of [reservationId] (RemoteConfigSubscriber opens RideDetailsFragment; an open
 * RideDetailsPresenter switches to the ride).
 */
data class RideDetailsEvent @JvmOverloads constructor(
    val reservationId: String,
    val mapCustomizations: MapCustomizations = MapCustomizations()
)
