package app.audio

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The swipe row's settle when the finger lets go (ActionLambda mode 0, launched by PointerHandler):
 * a row dragged past half of [maxOffset] stays open at -maxOffset, any other comes back shut at 0.
 */
class FloatStateSuspendLambda(
    val maxOffset: Float,
    val offset: MutableFloatState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        offset.floatValue = if (offset.floatValue < -maxOffset / 2) -maxOffset else 0f
        return Unit
    }
}
