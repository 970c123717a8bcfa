package unnamed

import java.util.Date

/** The driver wants to give back ride [reservationId] (pickup [pickupTime], price [price]). */
data class RescheduleEvent(val reservationId: String, val pickupTime: Date, val price: Float)
