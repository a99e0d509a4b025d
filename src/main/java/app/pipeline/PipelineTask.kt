package app.pipeline

import androidx.compose.animation.core.SeekableTransitionState
import kotlinx.coroutines.CoroutineScope

/**
 * One step of a cancelled back gesture's rewind (ScaleOptionsContent variant 1 launches it for
 * each animated value): seeks [transition] back to [fraction], and at 0 settles it on [scene].
 * [start] is the fraction the rewind began from.
 */
class PipelineTask(
    private val fraction: Float,
    private val start: Float,
    private val transition: SeekableTransitionState<Any?>,
    private val scene: r4.c_2<*>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fraction > 0f) transition.seekTo(fraction)
        if (fraction == 0f) transition.snapTo(scene)
    }
}
