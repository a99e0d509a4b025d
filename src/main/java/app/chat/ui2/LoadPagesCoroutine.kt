/*
 * Runs one of three pointer-gesture coroutines, chosen by kind and all built on the instance's
 * DragObserver cache. Kind 0 opens a coroutine scope that runs GestureJobs. Kind 1 awaits each
 * gesture with a PreDragGesture. Any other kind loops each gesture through a DragGestureLoop wired
 * to start, observer, end and delta handlers.
 */
package app.chat.ui2

import app.pointer.PointerScope
import app.selection.DragDeltaHandler
import app.ui.DragGestureLoop
import app.ui.PointerGestures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class DragGestureCoroutine(val source: PointerScope, val cache: DragObserver, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> coroutineScope(GestureJobs(source, cache, 0))
            // Kinds 1 and above hand the same source pointer scope to awaitEachGesture and differ
            // only in the per-gesture handler.
            1 -> PointerGestures.awaitEachGesture(source, PreDragGesture(cache, 0))
            else ->
                PointerGestures.awaitEachGesture(
                    source,
                    DragGestureLoop(
                        kotlinx.serialization.json.a_2(16),
                        kotlin.jvm.internal.c0_2(),
                        null,
                        CallbackAdapter(7, DragStartHandler(cache, 0)),
                        ObserverHandler(1, cache),
                        DragEndHandler(cache, 1),
                        DragDeltaHandler(DragEndHandler(cache, 0), 1),
                    ),
                )
        }
    }
}
