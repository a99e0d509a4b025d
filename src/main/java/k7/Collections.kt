@file:Suppress("ClassName")

// kotlin.collections functions under the shortened names the recovered Java calls.
package k7

/** I0 = MutableList.removeLast (the back stack's pop). */
object q_2 {
    @JvmStatic fun <T> I0(list: MutableList<T>): T = list.removeAt(list.lastIndex)
}

/** V0 = List.lastOrNull. */
object l_2 {
    @JvmStatic fun <T> V0(list: List<T>): T? = list.lastOrNull()
}

/** b = the empty map. */
object t_2 {
    @JvmField val b: Map<Any?, Any?> = emptyMap()
}
