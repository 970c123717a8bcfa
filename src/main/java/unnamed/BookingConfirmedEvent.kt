package unnamed

/** The server confirmed the driver's available-rides notification setting. */
class BookingConfirmedEvent
