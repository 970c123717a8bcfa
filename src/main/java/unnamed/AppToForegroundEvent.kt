package unnamed

/**
 * The app came to the foreground (analytics).
 */
class AppToForegroundEvent
