// Readable stand-in names for androidx.compose.animation: VisibilityScope is AnimatedVisibilityScope,
// Animatable the float Animatable that animatable(initial) creates.
package animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.AnimationVector1D

typealias VisibilityScope = AnimatedVisibilityScope
typealias Animatable = androidx.compose.animation.core.Animatable<Float, AnimationVector1D>

/** Animatable(initialValue). */
fun animatable(initialValue: Float): Animatable = androidx.compose.animation.core.Animatable(initialValue)

object Animatables {
    @JvmStatic
    fun create(initialValue: Float): Animatable = androidx.compose.animation.core.Animatable(initialValue)
}
