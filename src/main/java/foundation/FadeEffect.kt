// The selected item's fade effect (AnimatedItemContent's second kind, keyed on selected).
package foundation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/** Fades the selected item in (its alpha starts at 0), then runs [onSelected]. */
class FadeEffect(
    private val alpha: Animatable<Float, AnimationVector1D>,
    private val selected: Boolean,
    private val spec: AnimationSpec<Float>,
    private val onSelected: Function0<*>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (selected) {
            alpha.animateTo(1f, spec)
            onSelected()
        }
    }
}
