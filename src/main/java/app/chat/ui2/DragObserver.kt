package app.chat.ui2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * What a text drag reports, in the order a gesture sends it: the press (onDown), the drag's start
 * past the touch slop, each move, and its stop or cancel, then the release (onUp).
 */
interface DragObserver {
    fun onDown(point: Offset)
    fun onUp()
    fun onStart(startPoint: Offset)
    fun onDrag(delta: Offset)
    fun onStop()
    fun onCancel()
}

/**
 * Kind 0: the text drag's two detectors side by side in the caller's scope, each started at once:
 * the presses (DragGestureCoroutine kind 1) and the drags (kind 2).
 */
class GestureJobs(val source: app.pointer.PointerScope, val observer: DragObserver, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = DragGestureCoroutine(source, observer, 1))
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = DragGestureCoroutine(source, observer, 2))
    }
}

/** Kind 0: one press, reported down at its first touch and up when no pointer of it stays pressed. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PreDragGesture(observer: DragObserver, kind: Int): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown()
    observer.onDown(down.position)
    do {
        val event = awaitPointerEvent()
    } while (event.changes.any { it.id == down.id && it.pressed })
    observer.onUp()
}

/** Kind 7: the drag's start (press, slop trigger, over-slop) handed on as the slop trigger's position. */
class CallbackAdapter(val kind: Int, private val onStart: (Offset) -> Unit) : (PointerInputChange, PointerInputChange, Offset) -> Unit {
    override fun invoke(down: PointerInputChange, slopTrigger: PointerInputChange, overSlop: Offset) = onStart(slopTrigger.position)
}

/** Kind 0: the observer's onStart. */
class DragStartHandler(private val observer: DragObserver, val kind: Int) : (Offset) -> Unit {
    override fun invoke(startPoint: Offset) = observer.onStart(startPoint)
}

/** Kind 1: the drag's end (its last change) as the observer's onStop. */
class ObserverHandler(val kind: Int, private val observer: DragObserver) : (PointerInputChange) -> Unit {
    override fun invoke(change: PointerInputChange) = observer.onStop()
}

/** Kind 0: each move's delta to the observer's onDrag; kind 1: a cancelled drag to its onCancel. */
class DragEndHandler(private val observer: DragObserver, val kind: Int) : (Offset) -> Unit, () -> Unit {
    override fun invoke(delta: Offset) = observer.onDrag(delta)
    override fun invoke() = observer.onCancel()
}
