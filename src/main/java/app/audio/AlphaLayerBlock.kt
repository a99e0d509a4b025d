/*
 * Takes its float from alphaState each time it is invoked and writes it into the layer, choosing
 * the properties by the fixed variant number.
 */
package app.audio

import j7.e0_2
import v1.f0_2
import x0.p2_2
import x0.*
import j7.*

/** Graphics layer block: variant 2 scales by the state's value, all others set the alpha. */
class AlphaLayerBlock(
    val alphaState: p2_2<Float>,
    val variant: Int
) : Function1<f0_2, e0_2> {
    override fun invoke(graphicsLayer: f0_2): e0_2 {
        when (variant) {
            0 -> graphicsLayer.alpha = alphaState.value
            1 -> graphicsLayer.alpha = alphaState.value
            2 -> {
                // Both axes get the same value, so a state of 0.5 sets scaleX and scaleY to 0.5
                // together.
                graphicsLayer.scaleX = alphaState.value
                graphicsLayer.scaleY = alphaState.value
            }
            3 -> graphicsLayer.alpha = alphaState.value
            4 -> graphicsLayer.alpha = alphaState.value
            else -> graphicsLayer.alpha = alphaState.value
        }
        return e0_2.a
    }
}
