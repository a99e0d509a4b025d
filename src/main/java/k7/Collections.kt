@file:Suppress("ClassName")

// R8-shortened kotlin.collections members that Kotlin files call as extensions (p0 = getOrNull,
// H0 = removeAll(predicate)) and AbstractList, whose size R8 renamed to b().
package k7

fun <T> Array<out T>.p0(index: Int): T? = getOrNull(index)

fun <T> MutableList<T>.H0(predicate: (T) -> Boolean): Boolean = removeAll(predicate)

/** kotlin.collections.AbstractList; subclasses give the size as b(). The Int is unused. */
abstract class d_2<E>(@Suppress("UNUSED_PARAMETER") unused: Int) : AbstractList<E>() {
    abstract fun b(): Int

    override val size: Int get() = b()
}
