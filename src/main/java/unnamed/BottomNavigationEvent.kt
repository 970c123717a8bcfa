package unnamed

/**
 * A bottom navigation tab was selected (analytics).
 */
data class BottomNavigationEvent(val selectedOption: String)
