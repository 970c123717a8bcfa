package unnamed

/**
 * A screen was shown: [screenName] for tracking, [fallbackName] (the class name) when it has none.
 */
data class ScreenViewEvent(val screenName: String, val fallbackName: String)
