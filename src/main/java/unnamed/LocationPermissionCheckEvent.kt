package unnamed

/**
 * Checks the location permission; [showRationale] allows explaining it before the system prompt.
 */
data class LocationPermissionCheckEvent(val showRationale: Boolean)
