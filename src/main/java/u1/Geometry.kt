@file:Suppress("ClassName")

// androidx.compose.ui.geometry under its shortened names: b_2 is Offset (boxed; a is its packed
// value), e_2 is Size (b = minDimension of a packed size).
package u1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

typealias b_2 = Offset
typealias e_2 = Size

val Offset.a: Long get() = packedValue

fun Size.Companion.b(size: Long): Float = Size(size).minDimension
