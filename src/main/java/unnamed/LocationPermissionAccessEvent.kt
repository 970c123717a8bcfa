package unnamed

/**
 * The answer to a location permission prompt (analytics).
 */
data class LocationPermissionAccessEvent(val isGranted: Boolean, val isBackgroundPermission: Boolean)
