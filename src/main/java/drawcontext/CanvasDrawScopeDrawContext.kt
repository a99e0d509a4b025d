/*
 * Backs a draw scope's DrawContext with the scope's own params, so the context and the scope share
 * one canvas, size, density and layout direction. Its transform turns inset, clip, rotate, scale
 * and matrix calls into calls on that canvas. Rotation and scaling happen about a pivot by moving
 * to it first.
 */
package drawcontext

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import draw.CanvasDrawScope

/**
 * The draw context of draw.CanvasDrawScope: its canvas, size, density and layout direction are the
 * scope's params, and its transform moves, clips and insets that canvas.
 */
class CanvasDrawScopeDrawContext(private val scope: CanvasDrawScope) : DrawContext {
    /**
     * Setting any of these properties writes the scope's params, so the scope's next draw uses the
     * new value.
     */
    override var canvas: Canvas
        get() = scope.params.canvas
        set(value) { scope.params.canvas = value }

    override var size: Size
        get() = scope.params.size
        set(value) { scope.params.size = value }

    override var density: Density
        get() = scope.params.density
        set(value) { scope.params.density = value }

    override var layoutDirection: LayoutDirection
        get() = scope.params.layoutDirection
        set(value) { scope.params.layoutDirection = value }

    override val transform: DrawTransform = object : DrawTransform {
        override val size: Size
            get() = this@CanvasDrawScopeDrawContext.size

        // Insetting moves the origin to (left, top) and shrinks the size by both insets.
        override fun inset(left: Float, top: Float, right: Float, bottom: Float) {
            // Example: a size of 100×80 with inset(10, 5, 20, 15) gives 70×60 and moves the origin
            // to (10, 5).
            val inset = Size(size.width - (left + right), size.height - (top + bottom))
            // Insets larger than the size would make it negative, for example left plus right of
            // 120 on a width of 100, so this throws IllegalArgumentException instead.
            require(inset.width >= 0 && inset.height >= 0) { "Width and height must be greater than or equal to zero" }
            // Neither the size nor the translation is undone here; both stay on the shared params
            // and canvas.
            this@CanvasDrawScopeDrawContext.size = inset
            canvas.translate(left, top)
        }

        override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: ClipOp) =
            canvas.clipRect(left, top, right, bottom, clipOp)

        override fun clipPath(path: Path, clipOp: ClipOp) = canvas.clipPath(path, clipOp)

        override fun translate(left: Float, top: Float) = canvas.translate(left, top)

        override fun rotate(degrees: Float, pivot: Offset) {
            // Moving to the pivot, rotating and moving back keeps the pivot fixed; 90 degrees
            // about (50, 50) leaves that point in place.
            canvas.translate(pivot.x, pivot.y)
            canvas.rotate(degrees)
            canvas.translate(-pivot.x, -pivot.y)
        }

        override fun scale(scaleX: Float, scaleY: Float, pivot: Offset) {
            canvas.translate(pivot.x, pivot.y)
            canvas.scale(scaleX, scaleY)
            canvas.translate(-pivot.x, -pivot.y)
        }

        override fun transform(matrix: Matrix) = canvas.concat(matrix)
    }
}
