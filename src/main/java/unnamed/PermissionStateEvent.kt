package unnamed

/**
 * The result of a location permission prompt (foreground or background).
 */
data class PermissionStateEvent(val granted: Boolean, val background: Boolean)
