package app.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange

/** foundation's ForEachGestureKt under the name the text drag code uses. */
object PointerGestures {
    suspend fun awaitEachGesture(scope: PointerInputScope, block: suspend AwaitPointerEventScope.() -> Unit) = scope.awaitEachGesture(block)
}

/**
 * One drag gesture (foundation's drag detector, for each gesture): the press; unless
 * [shouldAwaitTouchSlop], the drag starts at once, else past the touch slop, the slop overshoot kept
 * in [overSlop]; then [onDragStart], the first [onDrag], one [onDrag] for each move, and
 * [onDragEnd] with the last change when the pointer goes up or [onDragCancel] when it is lost.
 * R8 kept an orientation lock; the text drag passes none, so a drag goes any way.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun DragGestureLoop(
    shouldAwaitTouchSlop: () -> Boolean,
    overSlop: kotlin.jvm.internal.c0_2,
    orientationLock: Orientation?,
    onDragStart: (PointerInputChange, PointerInputChange, Offset) -> Unit,
    onDragEnd: (PointerInputChange) -> Unit,
    onDragCancel: () -> Unit,
    onDrag: (PointerInputChange, Offset) -> Unit,
): suspend AwaitPointerEventScope.() -> Unit = {
    val initialDown = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    val awaitSlop = shouldAwaitTouchSlop()
    if (!awaitSlop) initialDown.consume()
    val down = awaitFirstDown(requireUnconsumed = false)
    var dragChange: PointerInputChange?
    overSlop.b = Offset.Zero.packedValue
    if (awaitSlop) {
        do {
            dragChange = awaitTouchSlopOrCancellation(down.id) { change, over ->
                change.consume()
                overSlop.b = over.packedValue
            }
        } while (dragChange != null && !dragChange.isConsumed)
    } else {
        dragChange = initialDown
    }
    if (dragChange != null) {
        onDragStart(down, dragChange, Offset(overSlop.b))
        onDrag(dragChange, Offset(overSlop.b))
        var last: PointerInputChange = dragChange
        val ended = drag(dragChange.id) {
            onDrag(it, it.positionChange())
            it.consume()
            last = it
        }
        if (ended) onDragEnd(last) else onDragCancel()
    }
}
