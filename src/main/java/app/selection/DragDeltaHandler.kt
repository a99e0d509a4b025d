package app.selection

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

/** Kind 1: a drag's move (change, delta) handed on as its delta alone. */
class DragDeltaHandler(private val onDelta: (Offset) -> Unit, val kind: Int) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, delta: Offset) = onDelta(delta)
}
