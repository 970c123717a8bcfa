package unnamed

import android.content.Context

/**
 * A dialog to show on [context]: [message] under [title], a positive button (and its action), an
 * optional negative button (and its action); [cancelable] lets the driver dismiss it otherwise.
 */
class DialogMessage @JvmOverloads constructor(
    val context: Context,
    val message: String,
    val title: String,
    val positiveButtonText: String,
    val onPositive: (() -> Unit)? = null,
    val negativeButtonText: String? = null,
    val onNegative: (() -> Unit)? = null,
    val cancelable: Boolean = true
)
