package unnamed

/**
 * The safety screen was shown (analytics).
 */
class SafetyScreenDisplayEvent
