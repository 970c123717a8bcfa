package unnamed

/**
 * Asks for the permission to draw over other apps.
 */
class OverlayPermissionRequestEvent
