package unnamed

/**
 * Analytics: past rides opened from [source].
 */
data class PastRidesEvent(val source: String)
