// Made-up readable name (package graphics) for a colour from its ARGB and Modifier.graphicsLayer.
package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

object ScopeModifiers {
    /** Color(argb) packed. */
    @JvmStatic
    fun color(argb: Long): Long = Color(argb).value.toLong()

    /** graphicsLayer(scaleX, scaleY, alpha) $default: the rest at their defaults. */
    @JvmStatic
    fun graphics(modifier: Modifier, scaleX: Float, scaleY: Float, alpha: Float, unused: Float, shape: Any?, mask: Int): Modifier =
        modifier.graphicsLayer(scaleX = scaleX, scaleY = scaleY, alpha = alpha)
}
