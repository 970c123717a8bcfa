package unnamed

/**
 * A background action the More screen waited for has ended: its list is rebuilt.
 */
class ProgressDismissEvent
