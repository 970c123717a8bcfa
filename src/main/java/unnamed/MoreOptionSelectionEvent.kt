package unnamed

/**
 * An option chosen on the More screen (analytics: more_option_selection with the option's name).
 */
data class MoreOptionSelectionEvent(val optionName: String)
