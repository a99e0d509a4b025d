/*
 * Paints a gradient brush behind a modifier for Java callers.
 */
package surface

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import graphics.LinearGradient

/** Modifier.background(brush, shape): a null shape (mask bit 2) is the rectangle. */
object Backgrounds {
    /**
     * mask is not read: only the null check chooses the rectangle, so a non-null shape is used
     * even when bit 2 is set.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun background(modifier: Modifier, gradient: LinearGradient, shape: Shape?, mask: Int): Modifier =
        modifier.background(gradient.brush(), shape ?: RectangleShape)
}
