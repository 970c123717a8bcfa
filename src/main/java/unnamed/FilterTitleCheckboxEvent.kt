package unnamed

/** Tracks a car class ticked on the filters screen: its [title] and vehicle type ids. */
data class FilterTitleCheckboxEvent(val title: String, val acrissCodes: List<Int>)
