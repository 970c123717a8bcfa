package unnamed

/**
 * Support feedback was opened (analytics).
 */
class SupportFeedbackEvent
