// DrawScope calls for Java callers, which can't name their mangled JVM names: toPx(dp), the packed
// size, and drawLine$default as R8 left it (color, start, end, stroke width; cap and alpha defaulted
// by the mask's bits 4 and 6).
package x1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

object DrawScopeCalls {
    @JvmStatic
    fun toPx(scope: DrawScope, dp: Float): Float = with(scope) { dp.dp.toPx() }

    @JvmStatic
    fun size(scope: DrawScope): Long = scope.size.packedValue

    @JvmStatic
    fun k(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, cap: Int, alpha: Float, mask: Int) {
        scope.drawLine(
            Color(color.toULong()), Offset(start), Offset(end), strokeWidth,
            if (mask and 16 == 0 && cap == 1) StrokeCap.Round else if (mask and 16 == 0 && cap == 2) StrokeCap.Square else StrokeCap.Butt,
            alpha = if (mask and 64 == 0) alpha else 1f,
        )
    }
}
