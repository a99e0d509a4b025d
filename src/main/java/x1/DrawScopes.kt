@file:Suppress("ClassName", "FunctionName")

// androidx.compose.ui.graphics.drawscope.DrawScope under its shortened name. The draw calls R8
// left as statics (drawRect / drawCircle / drawArc $default with the parameters it kept) are
// extensions on DrawScope's companion; colours, offsets and sizes arrive as their packed longs.
package x1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

typealias e_2 = DrawScope

/** The DrawScope's size, packed (DrawScope.getSize-NH-jbRc). */
fun DrawScope.getSize_NH_jbRc(): Long = size.packedValue

private fun set(mask: Int, bit: Int) = mask and (1 shl bit) == 0

/** drawRect(brush, topLeft, size, alpha, style) $default (bits 1..4). */
fun DrawScope.Companion.v(draw: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, mask: Int) {
    val origin = if (set(mask, 1)) Offset(topLeft) else Offset.Zero
    val extent = if (set(mask, 2)) Size(size) else Size(draw.size.width - origin.x, draw.size.height - origin.y)
    draw.drawRect(brush, origin, extent, if (set(mask, 3)) alpha else 1f, if (set(mask, 4) && style != null) style else Fill)
}

/** drawCircle(color, radius, center, alpha, style, blendMode) $default (bits 1..4, 6). */
fun DrawScope.Companion.E(draw: DrawScope, color: Long, radius: Float, center: Long, alpha: Float, style: DrawStyle?, blendMode: Int, mask: Int) {
    draw.drawCircle(
        Color(color.toULong()),
        if (set(mask, 1)) radius else draw.size.minDimension / 2f,
        if (set(mask, 2)) Offset(center) else draw.center,
        if (set(mask, 3)) alpha else 1f,
        if (set(mask, 4) && style != null) style else Fill,
        blendMode = if (set(mask, 6)) blendModeOf(blendMode) else DrawScope.DefaultBlendMode,
    )
}

/** drawArc(color, startAngle, sweepAngle, useCenter = false, topLeft, size, alpha, style) $default. */
fun DrawScope.Companion.J(
    draw: DrawScope, color: Long, startAngle: Float, sweepAngle: Float, topLeft: Long, size: Long, alpha: Float,
    style: DrawStyle?, mask: Int,
) {
    val origin = if (set(mask, 4)) Offset(topLeft) else Offset.Zero
    val extent = if (set(mask, 5)) Size(size) else Size(draw.size.width - origin.x, draw.size.height - origin.y)
    draw.drawArc(
        Color(color.toULong()), startAngle, sweepAngle, false, origin, extent,
        if (set(mask, 6)) alpha else 1f, if (set(mask, 7) && style != null) style else Fill,
    )
}

/** BlendMode from its int (0 Clear, 1 Src, 2 Dst, 3 SrcOver ...; 5 SrcIn). */
internal fun blendModeOf(value: Int): BlendMode = when (value) {
    0 -> BlendMode.Clear
    1 -> BlendMode.Src
    2 -> BlendMode.Dst
    4 -> BlendMode.DstOver
    5 -> BlendMode.SrcIn
    6 -> BlendMode.DstIn
    7 -> BlendMode.SrcOut
    8 -> BlendMode.DstOut
    9 -> BlendMode.SrcAtop
    10 -> BlendMode.DstAtop
    11 -> BlendMode.Xor
    12 -> BlendMode.Plus
    13 -> BlendMode.Modulate
    14 -> BlendMode.Screen
    else -> BlendMode.SrcOver
}

/** Paint.blendMode = the mode of that int, for Java (whose calls can't name setBlendMode-s9anfk8). */
object PaintBlend {
    @JvmStatic
    fun d(paint: androidx.compose.ui.graphics.Paint, blendMode: Int) {
        paint.blendMode = blendModeOf(blendMode)
    }
}
