package app.galderix

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * GaldeRixText's reveal: each character's alpha goes from 0 to 1 over 650 ms on the title's easing,
 * one character 45 ms after the other (at once when motion is reduced); then [onFinished] runs.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class CharRevealEffect(
    private val reduceMotion: Boolean,
    private val alphas: List<*>,
    private val onFinished: Function0<*>?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animatables = alphas as List<Animatable<Float, AnimationVector1D>>
        if (reduceMotion) {
            animatables.forEach { it.snapTo(1f) }
        } else {
            animatables.mapIndexed { index, alpha ->
                scope.launch {
                    delay(45L * index)
                    alpha.animateTo(1f, tween(650, easing = GaldeRixComponents.easing))
                }
            }.joinAll()
        }
        onFinished?.invoke()
    }
}
