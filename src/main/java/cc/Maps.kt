@file:JvmName("MapsKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cc

/**
 * Returns the shared empty read-only map.
 */
@Suppress("UNCHECKED_CAST")
public fun <K, V> emptyMap(): Map<K, V> {
    // One shared instance serves every K and V; it holds no entries, so no value of a wrong type
    // can come out.
    return kotlin.collections.EmptyMap as Map<K, V>
}

/**
 * Returns the value for the given [key], falling back to the map's implicit default lookup.
 */
public fun <K, V> Map<K, V>.getValue(key: K): V {
    // A default set with withDefault answers a missing key; without one a missing key throws
    // NoSuchElementException.
    return getOrImplicitDefault(key)
}

/**
 * Replaces an empty or single-entry map with a compact read-only one, otherwise returns this map.
 */
public fun <K, V> Map<K, V>.optimizeReadOnlyMap(): Map<K, V> {
    return when (size) {
        0 -> kotlin.collections.emptyMap()
        // The single-entry result is read-only and must not be cast to MutableMap.
        1 -> toSingletonMap()
        else -> this
    }
}

/**
 * Puts all the given [pairs] into this [MutableMap].
 */
public fun <K, V> MutableMap<in K, in V>.putAll(pairs: Iterable<Pair<K, V>>) {
    // Pairs are put in order, so for a repeated key the last pair's value wins.
    for ((k, v) in pairs) {
        put(k, v)
    }
}

/**
 * Returns a Map containing all key-value pairs from the given collection of pairs.
 *
 * The returned map preserves the entry iteration order of the original collection.
 *
 * If any of two pairs would have the same key the last one gets added to the map.
 */
public fun <K, V> Iterable<Pair<K, V>>.toMap(): Map<K, V> {
    // Collections know their size, so empty and single-pair inputs get a compact map and larger
    // ones get a LinkedHashMap presized through mapCapacity.
    if (this is Collection) {
        return when (size) {
            0 -> kotlin.collections.emptyMap()
            // A List is read at index 0 without creating an iterator.
            1 -> mapOf(if (this is List) this[0] else this.iterator().next())
            else -> toMap(LinkedHashMap<K, V>(mapCapacity(size)))
        }
    }
    // A plain Iterable's size is only known after filling, so the result is compacted afterwards
    // by optimizeReadOnlyMap().
    return toMap(LinkedHashMap<K, V>()).optimizeReadOnlyMap()
}

/**
 * Adds all elements of this collection to the given [destination] map.
 */
public fun <K, V, M : MutableMap<in K, in V>> Iterable<Pair<K, V>>.toMap(destination: M): M {
    // The destination is filled in place and returned, so its existing entries with the same keys
    // are overwritten.
    destination.putAll(this)
    return destination
}
