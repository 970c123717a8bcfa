package unnamed

import android.content.Context

/**
 * The driver drew the app's gesture: the environment switch dialog opens on [context].
 */
data class EnvironmentSwitchEvent(val context: Context)
