package unnamed

/**
 * The app went to the background (analytics).
 */
class AppToBackgroundEvent
