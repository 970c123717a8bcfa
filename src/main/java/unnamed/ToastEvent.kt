package unnamed

import android.content.Context

/** Shows [message] briefly (a toast) on [context]. */
class ToastEvent(val context: Context, val message: String)
