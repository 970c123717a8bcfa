package unnamed

/** An action of the ride-details action sheet: its [title] and what tapping it does ([action]). */
class ListItem(val title: String, val action: () -> Unit)
