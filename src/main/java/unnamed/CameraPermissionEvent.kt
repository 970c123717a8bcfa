package unnamed

/**
 * Checks the camera permission; [showRationale] allows explaining it before the system prompt.
 */
data class CameraPermissionEvent(val showRationale: Boolean)
