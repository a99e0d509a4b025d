package app.chat.ui5

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * While the hint preview is visible and not busy, animates [focusGained]
 * from 0 to [durationSeconds] with a 220 ms tween.
 */
class HintRevealLambda(
    private val durationSeconds: Float,
    private val hintPreviewVisible: MutableState<Boolean>,
    private val busy: MutableState<Boolean>,
    private val focusGained: MutableState<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (hintPreviewVisible.value && !busy.value) {
            // Each run restarts from 0 rather than from the current value, and suspends until the
            // 220 ms tween ends.
            animate(0.0f, durationSeconds, animationSpec = tween(220)) { value, _ ->
                focusGained.value = value
            }
        }
    }
}
