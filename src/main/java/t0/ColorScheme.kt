@file:Suppress("ClassName", "ObjectPropertyName")

// material3 ColorScheme under its shortened name; its fields keep the constructor order, so w is
// error (the 23rd colour), read as the packed long of the Color.
package t0

import androidx.compose.material3.ColorScheme

typealias x0_2 = ColorScheme

val ColorScheme.w: Long get() = error.value.toLong()
