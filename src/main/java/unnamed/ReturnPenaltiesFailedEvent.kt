package unnamed

/** The return reasons and penalties of ride [reservationId] could not be loaded (ErrorFeedback follows with why). */
data class ReturnPenaltiesFailedEvent(val reservationId: String)
