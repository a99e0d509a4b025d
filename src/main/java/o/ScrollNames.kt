@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.foundation (kept as the app's own: the library's
// field is private).
package o

import androidx.compose.runtime.MutableIntState

/** ScrollState as its saver reads it: the scroll position (a). */
class w1_2(@JvmField val a: MutableIntState)
