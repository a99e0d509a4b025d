package r1

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** CanvasDrawScope.draw (inline, its size a value class) for the drag shadow builder in Java. */
object ShadowDraw {
    /** Runs block between the canvas's save and restore; size packs width and height as float bits. */
    @JvmStatic
    fun draw(scope: CanvasDrawScope, density: Density, direction: LayoutDirection, canvas: Canvas, size: Long, block: (DrawScope) -> Unit) {
        val drawSize = Size(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
        scope.draw(density, direction, canvas, drawSize) {
            canvas.save()
            block(this)
            canvas.restore()
        }
    }
}
