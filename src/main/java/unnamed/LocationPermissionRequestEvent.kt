package unnamed

/**
 * Asks for the location permissions (foreground and background).
 */
class LocationPermissionRequestEvent
