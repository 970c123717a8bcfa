package unnamed

/** A short summary text for the available-rides screen's message banner. */
data class TripSummaryEvent(val summary: String)
