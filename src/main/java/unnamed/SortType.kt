package unnamed

/** How available rides are sorted; [value] is what the server takes. */
enum class SortType(private val value: String) {
    SORT_TYPE_TIME("time"),
    SORT_TYPE_DISTANCE("distance");

    fun value(): String = value
}
