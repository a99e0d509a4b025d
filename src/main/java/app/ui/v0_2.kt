@file:Suppress("ClassName", "UNCHECKED_CAST")

package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitHorizontalTouchSlopOrCancellation
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.positionChange
import kotlin.coroutines.Continuation

/**
 * A gesture block R8 merged with others; [kind] picks the body. Kind 0 is one horizontal drag (the
 * block detectHorizontalDragGestures runs for each gesture): the press, the drag past the touch
 * slop, [onDragStart] at its position, [onHorizontalDrag] for the slop overshoot and each move,
 * then [onDragEnd] when the pointer goes up or [onDragCancel] when the drag is lost.
 */
class v0_2(
    val onDragStart: (Offset) -> Unit,
    val onHorizontalDrag: (PointerInputChange, Float) -> Unit,
    val onDragEnd: () -> Unit,
    val onDragCancel: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : Function2<AwaitPointerEventScope, Continuation<Unit>, Any?> {
    private val horizontalDragGesture: suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitFirstDown(requireUnconsumed = false)
        var overSlop = 0f
        val drag = awaitHorizontalTouchSlopOrCancellation(down.id) { change, over ->
            change.consume()
            overSlop = over
        }
        if (drag != null) {
            onDragStart(drag.position)
            onHorizontalDrag(drag, overSlop)
            val ended = horizontalDrag(drag.id) {
                onHorizontalDrag(it, it.positionChange().x)
                it.consume()
            }
            if (ended) onDragEnd() else onDragCancel()
        }
    }

    override fun invoke(scope: AwaitPointerEventScope, completion: Continuation<Unit>): Any? {
        if (kind != 0) throw IllegalArgumentException("v0_2 kind $kind")
        return (horizontalDragGesture as Function2<AwaitPointerEventScope, Continuation<Unit>, Any?>)(scope, completion)
    }
}
