@file:Suppress("ClassName")

package n1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Brush.Companion: l(colors, end) = linearGradient from the origin to the packed offset end. */
object d_2 {
    @JvmStatic
    fun l(colors: List<Color>, end: Long): Brush = Brush.linearGradient(colors, Offset.Zero, Offset(end))
}
