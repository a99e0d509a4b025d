package collections

/** The size of [iterable] when it is a Collection, else [default] (kotlin's collectionSizeOrDefault). */
fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default

object Lists {
    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)
}
