package unnamed

/**
 * One icon-and-text row (a seat, baggage, passengers or a comment); [iconRes] -1 shows no icon.
 */
data class LabelItem(val iconRes: Int, val text: String)
