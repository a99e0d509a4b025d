@file:Suppress("ClassName")

// foundation's gesture statics under the shortened name q.i_2 (k = awaitEachGesture).
package q

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

object i_2 {
    @JvmStatic
    suspend fun k(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) = scope.awaitEachGesture(block)

    /** awaitAllPointersUp(pass) (internal in foundation): waits until no pointer is pressed; a value of extension type, so the restricted gesture code may call it as j(this, pass). */
    val j: suspend AwaitPointerEventScope.(PointerEventPass) -> Unit = { pass ->
        while (currentEvent.changes.any { it.pressed }) awaitPointerEvent(pass)
    }
}

/**
 * foundation's drag gesture detector's statics. R8 left a read of [a_3] (its mouse slop, 0.125 dp) in
 * front of the inlined detectHorizontalDragGestures to start the class; the value goes unused.
 */
object y0_2 {
    @JvmField
    val a_3: Float = 0.125f
}
