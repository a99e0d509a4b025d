// A graphics layer block driven by a transition's progress (package effects).
package effects

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Kind 6: the layer's alpha and scale follow the progress of [transition] (0 hidden, 1 shown). */
class TransitionBlock(val kind: Int, val transition: transition.TransitionState) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        val progress = transition.value
        layer.alpha = progress
        layer.scaleX = 0.8f + 0.2f * progress
        layer.scaleY = 0.8f + 0.2f * progress
    }
}
