package unnamed

/**
 * Checking a reservation failed (it was reassigned).
 */
class ReservationCheckErrorEvent
