package unnamed

/** A line of the ride's details with its icon ([iconRes]) and [text] (seats, baggage, comment). */
data class LabelItem(val iconRes: Int, val text: String)
