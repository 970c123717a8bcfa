package unnamed

/**
 * A reservation needs the driver to check and call (action required).
 */
data class ReservationReceivedEvent(val reservation: com.norrono.driver.kit.model.MdUnconfirmedRideDetail)
