/*
 * Draws the pull-to-refresh arrow: progress sets the arc's sweep, rotation and head size, and
 * drawArrow shapes one reused Path into the head.
 */
package ui.effects

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui2.w_2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * The pull-to-refresh copy's spinner sizes and its arrow indicator, which ThemeContent shows while
 * the list is pulled (material3 keeps its own CircularArrowProgressIndicator private).
 */
object l_2 {
    /** The spinner's stroke width, in dp. */
    @JvmField val a: Float = 2.5f

    /** The spinner's size, in dp. */
    @JvmField val c: Float = 16f

    /** An arc that grows with [progress] (0 to 1, more when pulled past the threshold) with an arrow at its end. */
    @JvmStatic
    @Composable
    fun a(progress: w_2, color: Long) {
        val tint = Color(color.toULong())
        // The Path is remembered once and reset on each draw, so every frame reuses it.
        val path = remember { Path().apply { fillType = PathFillType.EvenOdd } }
        // The arc is faint until the pull reaches the threshold.
        val targetAlpha by remember(progress) { derivedStateOf { if (progress.invoke() >= 1f) 1f else 0.3f } }
        // Threshold crossings fade over 300 ms instead of jumping.
        val alpha by animateFloatAsState(targetAlpha, tween(300, easing = LinearEasing))
        Canvas(
            Modifier.semantics(mergeDescendants = true) {
                progressBarRangeInfo = ProgressBarRangeInfo(progress.invoke(), 0f..1f, 0)
            }.size(c.dp)
        ) {
            val pulled = progress.invoke()
            // Only the pull beyond 40% moves the arc, because 0.4..1 maps onto 0..1; for example,
            // progress 0.7 gives 0.3 × 5/3 = 0.5.
            val adjusted = max(min(1f, pulled) - 0.4f, 0f) * 5 / 3
            // Overpull past 1 (x, capped at 2) is eased by x − x²/4, so progress 2 gives 0.75 and
            // progress 3 or more gives 1.
            val tension = (abs(pulled) - 1f).coerceIn(0f, 2f).let { it - it.pow(2) / 4 }
            // At rest the rotation is −0.25 × 0.5 = −0.125; at the threshold it is (−0.25 + 0.4) ×
            // 0.5 = 0.075.
            val rotation = (-0.25f + 0.4f * adjusted + tension) * 0.5f
            val startAngle = rotation * 360
            // The sweep is 0.8 turns of adjusted, so adjusted 0.5 gives 144°.
            val endAngle = (rotation + adjusted * 0.8f) * 360
            val scale = min(1f, adjusted)
            rotate(rotation) {
                // The stroke centre sits 6.75 dp out, so its outer edge reaches 8 dp, half the 16
                // dp canvas.
                val radius = 5.5.dp.toPx() + a.dp.toPx() / 2f
                val bounds = Rect(center, radius)
                drawArc(tint, startAngle, endAngle - startAngle, false, bounds.topLeft, bounds.size, alpha,
                    Stroke(a.dp.toPx(), cap = StrokeCap.Butt))
                drawArrow(path, bounds, tint, alpha, endAngle, scale)
            }
        }
    }

    private fun DrawScope.drawArrow(arrow: Path, bounds: Rect, color: Color, alpha: Float, endAngle: Float, scale: Float) {
        // At full scale the head is 10 dp by 5 dp; below 40% pull adjusted is 0 and the head
        // vanishes.
        val width = 10.dp.toPx() * scale
        arrow.reset()
        arrow.moveTo(0f, 0f)
        arrow.lineTo(width / 2, 5.dp.toPx() * scale)
        arrow.lineTo(width, 0f)
        // Centres the head on the circle's rightmost point, one stroke width up, so the rotation
        // below carries it to the arc's end.
        arrow.translate(Offset(bounds.width / 2f + bounds.center.x - width / 2f, bounds.center.y - a.dp.toPx()))
        rotate(endAngle - a.dp.toPx()) {
            drawPath(arrow, color, alpha, Stroke(a.dp.toPx()))
        }
    }
}
