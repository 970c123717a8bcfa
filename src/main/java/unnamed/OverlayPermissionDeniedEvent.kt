package unnamed

/**
 * The driver refused drawing over other apps.
 */
class OverlayPermissionDeniedEvent
