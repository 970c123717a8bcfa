package unnamed

/** The driver opened the name board of the ride's customer ([nameBoard] is its text). */
data class RequisitesEvent(val nameBoard: String)
