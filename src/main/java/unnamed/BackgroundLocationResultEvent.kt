package unnamed

/**
 * Whether background location access was granted by a prompt (false without a prompt).
 */
data class BackgroundLocationResultEvent(val granted: Boolean)
