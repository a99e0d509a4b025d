package app.memory.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The star map's double tap (CaseLambda's case 0, kept apart because CaseLambda can't be built):
 * the scale toggles between 1.0 and 2.2 about the tapped point, and the camera offset follows so
 * the tapped point stays under the finger.
 */
class GestureScopeA(
    val scaleState: Any?, val pointerScope: Any?, val scale: Any?, val offset: Any?, val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        val tap = p as Offset
        val size = (pointerScope as PointerInputScope).size
        val oldScale = ((scaleState as State<*>).value as Number).toFloat()
        val target = if ((scale as MutableFloatState).floatValue > 1.35f) 1.0f else 2.2f
        val ratio = target / oldScale
        scale.floatValue = target
        val offsetState = offset as MutableState<Offset>
        val centred = tap - Offset(size.width / 2f, size.height / 2f)
        offsetState.value = centred * (1f - ratio) + offsetState.value * ratio
        return Unit
    }
}
