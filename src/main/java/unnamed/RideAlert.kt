package unnamed

import com.norrono.driver.kit.model.MdRide

/**
 * An alert about a ride that the driver confirms in a dialog (ShowRideAlertEvent); each kind is
 * also the bus event that asks for it.
 */
sealed class RideAlert

/** The driver reached the pickup of [ride]: mark it arrived. */
data class ArrivedAlert(val ride: MdRide) : RideAlert()

/** The driver left the pickup of [ride] with the customer: start the ride. */
data class StartRideAlert(val ride: MdRide) : RideAlert()

/** The driver reached the destination of [ride]: end the ride. */
data class EndRideAlert(val ride: MdRide) : RideAlert()

/** A reminder about the reservation [reservationId]. */
data class RideReminderAlert(val reservationId: String, val title: String, val message: String) : RideAlert()
