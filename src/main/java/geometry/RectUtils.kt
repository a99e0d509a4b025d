/*
 * Rounds a floating-point Rect to integer pixel bounds with Compose's roundToIntRect.
 */
package geometry

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.roundToIntRect

object RectUtils {
    @JvmStatic
    fun round(rect: Rect): IntRect = rect.roundToIntRect()
}
