// ui's pointer input under the shortened names (package i2).
package i2

import androidx.compose.ui.input.pointer.PointerInputChange

typealias v_2 = PointerInputChange
typealias PointerInputScope = androidx.compose.ui.input.pointer.PointerInputScope

/** consume(). */
fun PointerInputChange.a() = consume()
