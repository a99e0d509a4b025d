package animation

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend lambdas on a float state that R8 merged; [kind] picks the body. Kind 1 (a swipe row's
 * drag lost, MultiTaskAction kind 25) slides the row's [offset] back to 0, shut.
 */
class FloatStateTask(
    val offset: MutableFloatState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 1) throw IllegalArgumentException("FloatStateTask kind $kind")
        animate(offset.floatValue, 0f) { value, _ -> offset.floatValue = value }
    }
}
