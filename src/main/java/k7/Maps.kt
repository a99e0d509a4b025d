@file:Suppress("ClassName")

// kotlin.collections.MapsKt's plus(map, pair) under its shortened name (R8 put the pair first).
package k7

object x_2 {
    @JvmStatic
    fun T(pair: Pair<*, *>, map: Map<*, *>): Map<Any?, Any?> = (map as Map<Any?, Any?>) + (pair as Pair<Any?, Any?>)
}
