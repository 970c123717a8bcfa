/*
 * Builds read-only maps: no entries give the shared emptyMap, one entry goes through
 * toSingletonMap or singletonMapOf, and more entries give an insertion-ordered LinkedHashMap. The
 * toMap and putAll overloads copy pairs into a destination map in order, so a later pair
 * overwrites an earlier one with the same key. Iterable.toMap presizes the LinkedHashMap when the
 * size is known; otherwise it copies first and then shrinks the result through
 * optimizeReadOnlyMap.
 */
package unnamed

fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> = when (size) {
    0 -> emptyMap()
    1 -> toSingletonMap()
    else -> this
}

fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>) { for ((k, v) in pairs) this.put(k, v) }

fun <K, V, M : MutableMap<in K, in V>> Array<out Pair<K, V>>.toMap(destination: M): M { destination.putAll(this); return destination }

fun <K, V> MutableMap<in K, in V>.putAll(pairs: Array<out Pair<K, V>>) { for ((k, v) in pairs) this.put(k, v) }

fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> = when (this) {
    is Collection -> when (size) {
        0 -> emptyMap()
        // A List is read by index; any other collection of size 1 yields its single pair through
        // its iterator.
        1 -> singletonMapOf(if (this is List) this[0] else iterator().next())
        else -> this.toMap(LinkedHashMap<K, V>(mapCapacity(this.size)))
    }
    else -> this.toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

fun <K, V> Map<out K, V>.toSafeMap(): Map<K, V> =
    when (size) {
        0 -> emptyMap()
        1 -> toSingletonMap()
        else -> toLinkedMap()
    }

@Suppress("UNCHECKED_CAST")
fun <K, V> emptyMap() : Map<K, V> = EmptyMap as Map<K, V>

fun <K, V> mapOf(vararg pairs: Pair<K, V>): Map<K, V> =
    if (pairs.size > 0) pairs.toMap(LinkedHashMap<K, V>(mapCapacity(pairs.size))) else emptyMap()

fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M { destination.putAll(this); return destination }

fun <K, V> Map<out K, V>.toLinkedMap() : Map<K, V> = LinkedHashMap(this)
