package unnamed

/**
 * Puts the keyboard up for the search field [view].
 */
data class FocusSearchEvent(val view: android.view.View)
