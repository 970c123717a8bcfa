package unnamed

/**
 * Compares two nullable [Comparable] values; `null` is considered less than any non-null value.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(e1: T?, e2: T?): Int = when {
    // The identity check also returns 0 when both values are null.
    e1 === e2 -> 0
    e1 == null -> -1
    e2 == null -> 1
    else -> (e1 as Comparable<Any>).compareTo(e2)
}

/**
 * Returns a [java.util.Comparator] according to the natural order of its elements (that must
 * implement `Comparable`).
 */
fun <T : Comparable<T>> nullableFirst(): Comparator<T> = naturalOrder()
