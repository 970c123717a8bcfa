package unnamed

/**
 * Calendar access is missing: ask for it ([showRationale] allows explaining it first).
 */
data class CalendarPermissionDeniedEvent(val showRationale: Boolean)
