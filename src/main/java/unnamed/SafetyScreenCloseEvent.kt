package unnamed

/**
 * The safety screen was closed (analytics).
 */
class SafetyScreenCloseEvent
