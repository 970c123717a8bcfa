package unnamed

/** Tracks a whole brand of car classes selected on the filters screen. */
data class FilterBrandCheckboxEvent(val brand: String)
