package unnamed

/**
 * The driver allowed drawing over other apps.
 */
class OverlayPermissionGrantedEvent
