package app.audio

import androidx.compose.runtime.MutableFloatState
import animation.FloatStateTask
import kotlinx.coroutines.CoroutineScope

/**
 * A swipe row's onDragCancel, as app.memory.ui.MultiTaskAction's kind 25 has it: launches
 * FloatStateTask kind 1 in the row's [scope], which slides the row shut. Kept apart because
 * MultiTaskAction can't be made to compile.
 */
class SwipeCancelAction(val scope: CoroutineScope, val offset: MutableFloatState) : () -> Unit {
    override fun invoke() {
        j8.w_2.t(scope, null, FloatStateTask(offset, null, 1), 3)
    }
}
