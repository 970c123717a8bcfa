package unnamed

/**
 * The driver drew the app's gesture on [activity].
 */
data class GestureMatchedEvent(val activity: android.app.Activity)
