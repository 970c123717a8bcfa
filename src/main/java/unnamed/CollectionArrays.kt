/*
 * Copies a collection's elements into an array and copes with a collection whose size changes
 * while it is iterated. Both overloads take size as a first guess, fill slots from the iterator,
 * grow the array when more elements remain and trim it when fewer arrive. The second overload
 * reuses the caller's array when it is large enough; otherwise it allocates a new array of the
 * same component type.
 */
package unnamed

fun collectionToArray(
    collection: Collection<*>
): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iter = collection.iterator()
    // Size was nonzero but the iterator is already empty, as when the collection shrank in
    // between, so the shared empty array is returned.
    if (!iter.hasNext()) return EMPTY_ARRAY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iter.next()
        if (i >= result.size) {
            if (!iter.hasNext()) return result
            // Grows by about half: i = 10 gives 31 ushr 1 = 15; if the result is not above i, it
            // is capped at Int.MAX_VALUE - 2, or OutOfMemoryError is thrown when i is already that
            // large.
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                else newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iter.hasNext()) {
                // Fewer elements arrived than size promised, so only the i filled slots are kept.
                return result.copyOf(i)
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun collectionToArray(
    collection: Collection<*>,
    array: Array<Any?>?
): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // Following the Collection.toArray(T[]) convention, the slot after the last element is
        // nulled when the array has room.
        if (array.size > 0) array[0] = null
        return array
    } else {

        val iter = collection.iterator()
        if (!iter.hasNext()) {
            if (array.size > 0) array[0] = null
            return array
        } else {
            var result: Array<Any?>
                // A new array is made by reflection so that its runtime element type matches the
                // caller's array.
                result = if (size <= array.size) array else {
                    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                }
                var i = 0
                while (true) {
                    result[i++] = iter.next()
                    if (i >= result.size) {
                        if (!iter.hasNext()) return result
                        var newSize = (i * 3 + 1).ushr(1)
                        if (newSize <= i) {
                            if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            else newSize = Int.MAX_VALUE - 2
                        }
                        result = result.copyOf(newSize)
                    } else {
                        if (!iter.hasNext()) {
                            // we may have filled our array, but haven't written the mark to the
                            // end yet.
                            return if (result === array) {
                                // Nulls the slot after the last element so the caller can find
                                // where the elements end.
                                array[i] = null
                                array
                            } else {
                                result.copyOf(i)
                            }
                        }
                    }
                }

        }
    }
}


private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)
