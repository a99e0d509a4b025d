/*
 * Static JVM entry points that pass straight through to kotlin.collections functions, so callers
 * get the standard library's own results and behaviour.
 */
package collections

/** kotlin.collections' addAll. */
object CollectionUtil {
    /**
     * Returns true only if the target changed; with a Set as target, elements already present add
     * nothing.
     */
    @JvmStatic fun <T> addAll(target: MutableCollection<in T>, elements: Iterable<T>): Boolean = target.addAll(elements)
}

/** kotlin.collections' Array.fill. */
object CollectionUtils {
    @JvmStatic fun <T> fill(array: Array<T>, element: T) = array.fill(element)
}

/** kotlin.collections' empty list. */
object EmptyItems {
    @JvmField val instance: List<Nothing> = emptyList()
}

/** kotlin.collections' sortedWith. */
object ListHelpers {
    /**
     * Returns a new list and leaves the input as it is; the sort is stable.
     */
    @JvmStatic fun <T> sortedWith(list: Iterable<T>, comparator: Comparator<in T>): List<T> = list.sortedWith(comparator)
}
