@file:Suppress("ClassName")

// androidx.compose.ui.input.pointer under its shortened names: a0_2 and l0_2 are the pointer input
// scope a gesture handler runs in; q is its size packed as width (high) and height (low).
package i2

import androidx.compose.ui.input.pointer.PointerInputScope

typealias a0_2 = PointerInputScope
typealias l0_2 = PointerInputScope

val PointerInputScope.q: Long get() = (size.width.toLong() shl 32) or (size.height.toLong() and 0xffffffffL)
