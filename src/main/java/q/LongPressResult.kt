@file:Suppress("ClassName", "FunctionName")

// foundation's LongPressResult values under their shortened names (q.s1_2 Released, q.t1_2 Success, q.r1_2 Canceled).
package q

import androidx.compose.ui.input.pointer.PointerInputChange

fun s1_2(finalUpChange: PointerInputChange): Any = LongPressResults.released(finalUpChange)

object t1_2 { @JvmField val a: Any = LongPressResults.SUCCESS }

object r1_2 { @JvmField val a: Any = LongPressResults.CANCELED }
