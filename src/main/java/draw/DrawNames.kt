// Made-up readable name for the draw scope the recovered code draws into.
package draw

typealias ComposeContentState = androidx.compose.ui.graphics.drawscope.DrawScope

typealias DrawScope = androidx.compose.ui.graphics.drawscope.DrawScope

/** A filled round rect with its top left, size and corner radius packed as two floats each (high, low). */
fun DrawScope.drawRoundRect(color: androidx.compose.ui.graphics.Color, topLeft: Long, size: Long, cornerRadius: Long) {
    fun high(v: Long) = Float.fromBits((v ushr 32).toInt())
    fun low(v: Long) = Float.fromBits(v.toInt())
    drawRoundRect(
        color, androidx.compose.ui.geometry.Offset(high(topLeft), low(topLeft)), androidx.compose.ui.geometry.Size(high(size), low(size)),
        androidx.compose.ui.geometry.CornerRadius(high(cornerRadius), low(cornerRadius)),
    )
}

typealias e_2 = DrawScope
typealias i_2 = androidx.compose.ui.graphics.drawscope.Fill
typealias j_2 = androidx.compose.ui.graphics.drawscope.Stroke
typealias DrawStyle = androidx.compose.ui.graphics.drawscope.DrawStyle
typealias Fill = androidx.compose.ui.graphics.drawscope.Fill
typealias Stroke = androidx.compose.ui.graphics.drawscope.Stroke

/** The defaults of CanvasDrawScope's params before it draws: density 1 at font scale 1, and ui-graphics' EmptyCanvas. */
val EmptyDensity: androidx.compose.ui.unit.Density = androidx.compose.ui.unit.Density(1f, 1f)
val EmptyCanvas: androidx.compose.ui.graphics.Canvas = androidx.compose.ui.graphics.drawscope.DrawScopeAccess.emptyCanvas()

/** The framework paint under a Compose paint. */
val androidx.compose.ui.graphics.AndroidPaint.paint: android.graphics.Paint get() = asFrameworkPaint()

/** Brush.applyTo with its arguments in the order R8 left them. */
fun androidx.compose.ui.graphics.Brush.applyTo(alpha: Float, size: androidx.compose.ui.geometry.Size, p: androidx.compose.ui.graphics.Paint) =
    applyTo(size, p, alpha)

/** The canvas draws R8 shortened: an image at the origin, a circle with its radius first. */
fun androidx.compose.ui.graphics.Canvas.drawImage(image: androidx.compose.ui.graphics.ImageBitmap, paint: androidx.compose.ui.graphics.Paint) =
    drawImage(image, androidx.compose.ui.geometry.Offset.Zero, paint)

fun androidx.compose.ui.graphics.Canvas.drawCircle(radius: Float, center: androidx.compose.ui.geometry.Offset, paint: androidx.compose.ui.graphics.Paint) =
    drawCircle(center, radius, paint)

/** Offsets, sizes and corner radii as R8 packed them: x (width) in the high 32 bits, y (height) in the low. */
val androidx.compose.ui.geometry.Offset.packed: Long get() = pack(x, y)
val androidx.compose.ui.geometry.Size.packed: Long get() = pack(width, height)
val androidx.compose.ui.geometry.CornerRadius.packed: Long get() = pack(x, y)
private fun pack(high: Float, low: Float) = (high.toRawBits().toLong() shl 32) or (low.toRawBits().toLong() and 0xffffffffL)

/** A colour from a framework ARGB int (ui-graphics' Color(Int), which the graphics.Color alias hides). */
fun Color(color: Int): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color(color)
