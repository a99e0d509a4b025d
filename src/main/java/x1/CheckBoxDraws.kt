@file:Suppress("ClassName", "FunctionName")

// What material3's checkbox drawing (ShakeEffect's drawCheckBox) calls under shortened names: the
// round rect and path draws R8 left as statics ($default masks), Fill and Stroke's fields, and the
// AndroidPath members it calls.
package x1

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

/** drawRoundRect(color, topLeft, size, cornerRadius, style) $default (bits 1 topLeft, 2 size). */
fun DrawScope.Companion.e(draw: DrawScope, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: DrawStyle, mask: Int) {
    val origin = if (given(mask, 1)) Offset(topLeft) else Offset.Zero
    val extent = if (given(mask, 2)) Size(size) else Size(draw.size.width - origin.x, draw.size.height - origin.y)
    draw.drawRoundRect(Color(color.toULong()), origin, extent, CornerRadius(cornerRadius), style = style)
}

/** drawPath(path, color, alpha, style) $default (bit 2 alpha, 3 style). */
fun DrawScope.Companion.r(draw: DrawScope, path: Path, color: Long, alpha: Float, style: DrawStyle, mask: Int) =
    draw.drawPath(path, Color(color.toULong()), if (given(mask, 2)) alpha else 1f, if (given(mask, 3)) style else Fill)

/** Dp.toPx with the dp as its float. */
fun Density.toPx_0680j_4(dp: Float): Float = dp.dp.toPx()

val Fill.a: Fill get() = this
val Stroke.a: Float get() = width

/** AndroidPath: a = its platform path, h = reset, e = lineTo. */
val AndroidPath.a: android.graphics.Path get() = internalPath
fun AndroidPath.h() = reset()
fun AndroidPath.e(x: Float, y: Float) = lineTo(x, y)
