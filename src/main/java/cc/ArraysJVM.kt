@file:JvmName("ArraysKt")

package cc

/**
 * Creates a new array of [size] nulls with the same component type as [reference].
 */
@Suppress("UNCHECKED_CAST")
public fun <T> arrayOfNulls(
    reference: Array<T>,
    size: Int,
): Array<T> {
    // The component type is taken from reference at runtime, so the new array has the same element
    // class rather than Object.
    return java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>
}

/**
 * Throws when [toIndex] is greater than [size].
 */
public fun copyOfRangeToIndexCheck(
    toIndex: Int,
    size: Int,
) {
    // toIndex equal to size passes, since toIndex is an exclusive end.
    if (toIndex > size) {
        // The message carries both numbers, e.g. "toIndex (6) is greater than size (5)."
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
