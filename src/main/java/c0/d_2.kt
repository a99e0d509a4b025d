@file:Suppress("ClassName")

// R8-shortened name from androidx.compose.foundation.text.selection (kept as the app's own).
package c0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate

/**
 * Draws a text cursor handle in [color] (kind 0): a circle with one square corner, turned 45
 * degrees so the corner points up at the cursor.
 */
class d_2(private val color: Long, private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val radius = size.width / 2f
        val c = Color(color.toULong())
        translate(left = radius) {
            rotate(45f, pivot = Offset.Zero) {
                drawCircle(c, radius, Offset(radius, radius))
                drawRect(c, Offset.Zero, Size(radius, radius))
            }
        }
    }
}
