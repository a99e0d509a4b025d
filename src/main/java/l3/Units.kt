@file:Suppress("ClassName")

// androidx.compose.ui.unit types under their shortened names.
package l3

typealias a_2 = androidx.compose.ui.unit.Constraints
typealias c_2 = androidx.compose.ui.unit.Density
typealias n_2 = androidx.compose.ui.unit.LayoutDirection

/** IntSize (boxed); a is its packed value, m_2(packed) makes one. */
typealias m_2 = androidx.compose.ui.unit.IntSize
val androidx.compose.ui.unit.IntSize.a: Long get() = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)
fun m_2(packed: Number) = androidx.compose.ui.unit.IntSize((packed.toLong() shr 32).toInt(), packed.toInt())

/** IntOffset (boxed, as LazyProvider hands it out) from its packed value. */
fun k_2(packed: Long): Any = androidx.compose.ui.unit.IntOffset((packed shr 32).toInt(), packed.toInt())

/** TextUnit (boxed); a is the unit itself. */
typealias p_2 = androidx.compose.ui.unit.TextUnit
val androidx.compose.ui.unit.TextUnit.a: androidx.compose.ui.unit.TextUnit get() = this
