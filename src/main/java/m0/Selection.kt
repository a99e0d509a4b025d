@file:Suppress("ClassName")

package m0

/**
 * What StateUpdater2's mode 3 reads from its value: a = start, b = end, c = handlesCrossed, as
 * foundation's text Selection holds them (that class is internal to the library, so Kotlin can't
 * name it; nothing in the sources creates mode 3).
 */
interface h_2 {
    val a: Any?
    val b: Any?
    val c: Boolean
}
