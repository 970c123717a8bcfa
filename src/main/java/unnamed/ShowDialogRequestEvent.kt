package unnamed

/**
 * Shows the progress overlay with [message] under [key]; [flag] makes it dismissible.
 */
data class ShowDialogRequestEvent @JvmOverloads constructor(val key: String, val message: String, val flag: Boolean = false)
