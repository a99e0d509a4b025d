/*
 * Implements `DrawScope` drawing calls on the canvas held in `params`. It reuses two lazily
 * created Android paints, one for fills and one for strokes. Each draw call first reconfigures the
 * chosen paint, setting a scaled color or a brush, the color filter, the blend mode, filter
 * quality and stroke geometry. It then unpacks packed offsets and sizes into edge coordinates for
 * the canvas. Because the paints are shared, any setting a call does not reset carries over from
 * the previous draw. Each property is written only when it differs from the paint's current value.
 */
package draw

import app.density.LayoutDirection
import drawcontext.CanvasDrawScopeDrawContext
import errors.UnmatchedCaseException
import geometry.Size
import graphics.AndroidPaint
import graphics.Brush
import graphics.Color
import graphics.ColorFilter
import graphics.ImageBitmap
import graphics.ImageColorFilter
import graphics.Paint
import graphics.Path
import graphics.createAndroidPaint
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

abstract class CanvasDrawScope : DrawScope {
    /**
     * Null until the first fill draw creates it. From then on the same object is reused and
     * mutated by every fill call, as is `strokePaint` for strokes.
     */
    var fillPaint: AndroidPaint? = null
    var strokePaint: AndroidPaint? = null
    /**
     * Starts with an empty density, empty canvas, zero size and left-to-right direction. The
     * fields are mutable, so the real canvas and size must be placed here before drawing produces
     * visible output.
     */
    val params = DrawParams(EmptyDensity, LayoutDirection.Ltr, EmptyCanvas, Size.Zero)
    override val drawContext: CanvasDrawScopeDrawContext = CanvasDrawScopeDrawContext(this)

    override val density: Float
        get() = params.density.density

    override val fontScale: Float
        get() = params.density.fontScale

    override val layoutDirection: LayoutDirection
        get() = params.layoutDirection

    // Solid-color paint: scales the color's alpha and clears shader and color filter.
    private fun configurePaint(color: Color, style: DrawStyle, alpha: Float, blendMode: BlendMode): Paint {
        val paint = selectPaint(style)
        var targetColor = color
        // The given alpha multiplies the color's own alpha: a color at 0.8 drawn with alpha 0.5 is
        // painted at 0.4.
        if (alpha != 1.0f) {
            targetColor = color.copy(alpha = color.alpha * alpha)
        }
        val androidPaint = paint as AndroidPaint
        val frameworkPaint = androidPaint.paint
        if (Color(frameworkPaint.color) != targetColor) {
            androidPaint.color = targetColor
        }
        if (androidPaint.shader != null) {
            androidPaint.shader = null
        }
        if (androidPaint.colorFilter != null) {
            androidPaint.colorFilter = null
        }
        if (androidPaint.blendMode != blendMode) {
            androidPaint.blendMode = blendMode
        }
        // The framework paint records filtering only as on or off. If filtering is already on,
        // quality is treated as `Low` and left alone; otherwise it is switched to `Low`.
        if (frameworkPaint.isFilterBitmap) {
            return paint
        }
        androidPaint.filterQuality = FilterQuality.Low
        return paint
    }

    /**
     * Prepares the style's paint for brush or image drawing. A brush writes its own shader and
     * color into the paint for the current size. With no brush, the paint is reset to opaque black
     * with no shader, and the given alpha is applied, so images are modulated only by alpha and
     * `colorFilter`.
     */
    fun configureBrushPaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ): Paint {
        val paint = selectPaint(style)
        if (brush != null) {
            brush.applyTo(alpha, size, paint)
        } else {
            val solidPaint = paint as AndroidPaint
            val frameworkPaint = solidPaint.paint
            if (solidPaint.shader != null) {
                solidPaint.shader = null
            }
            val currentColor = Color(frameworkPaint.color)
            val black = Color.Black
            if (currentColor != black) {
                solidPaint.color = black
            }
            // The framework alpha is an integer from 0 to 255, so dividing by 255 compares it on
            // the same 0–1 scale: a stored 128 reads as about 0.502.
            if (frameworkPaint.alpha / 255.0f != alpha) {
                solidPaint.alpha = alpha
            }
        }
        val androidPaint = paint as AndroidPaint
        if (androidPaint.colorFilter != colorFilter) {
            androidPaint.colorFilter = colorFilter
        }
        if (androidPaint.blendMode != blendMode) {
            androidPaint.blendMode = blendMode
        }
        // The current quality is read back as `Low` when bitmap filtering is on and `None` when it
        // is off. A request for either matching value returns early, while a request for `Medium`
        // or `High` is always written.
        if ((if (androidPaint.paint.isFilterBitmap) FilterQuality.Low else FilterQuality.None) == filterQuality) {
            return paint
        }
        androidPaint.filterQuality = filterQuality
        return paint
    }

    fun drawFilteredImage(image: ImageBitmap, colorFilter: ImageColorFilter) {
        // Only the color filter varies here. Alpha is fixed at 1, with `SrcOver` blending and
        // `Low` quality, through the no-brush path of `configureBrushPaint`.
        params.canvas.drawImage(image, configureBrushPaint(null, Fill, 1.0f, colorFilter, BlendMode.SrcOver, FilterQuality.Low))
    }

    /**
     * `Fill` returns the fill paint unchanged apart from lazy creation. A `Stroke` returns the
     * stroke paint updated to that stroke's width, cap, miter and join. Any other `DrawStyle`
     * throws `UnmatchedCaseException`.
     */
    fun selectPaint(style: DrawStyle): Paint {
        if (style == Fill) {
            var fill = fillPaint
            if (fill == null) {
                fill = createAndroidPaint()
                fill.style = PaintingStyle.Fill
                fillPaint = fill
            }
            return fill
        }
        if (style !is Stroke) {
            throw UnmatchedCaseException(0)
        }
        var stroke = strokePaint
        if (stroke == null) {
            stroke = createAndroidPaint()
            stroke.style = PaintingStyle.Stroke
            strokePaint = stroke
        }
        val frameworkPaint = stroke.paint
        val width = style.width
        if (frameworkPaint.strokeWidth != width) {
            stroke.strokeWidth = width
        }
        val cap = style.cap
        if (stroke.strokeCap != cap) {
            stroke.strokeCap = cap
        }
        val miter = style.miter
        if (frameworkPaint.strokeMiter != miter) {
            frameworkPaint.strokeMiter = miter
        }
        val join = style.join
        if (stroke.strokeJoin == join) {
            return stroke
        }
        stroke.strokeJoin = join
        return stroke
    }

    override fun drawPath(path: Path, color: Color, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode) {
        params.canvas.drawPath(path, configurePaint(color, style, alpha, BlendMode.SrcOver))
    }

    override fun drawLine(
        color: Color,
        start: Offset,
        end: Offset,
        strokeWidth: Float,
        cap: StrokeCap,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // Configures the stroke paint directly rather than through `selectPaint`, because width
        // and cap arrive as arguments. Miter limit 4 and a miter join are forced, so values left
        // by an earlier `Stroke` style do not leak into lines.
        val canvas = params.canvas
        var stroke = strokePaint
        if (stroke == null) {
            stroke = createAndroidPaint()
            stroke.style = PaintingStyle.Stroke
            strokePaint = stroke
        }
        val frameworkPaint = stroke.paint
        var targetColor = color
        if (alpha != 1.0f) {
            targetColor = color.copy(alpha = color.alpha * alpha)
        }
        if (Color(frameworkPaint.color) != targetColor) {
            stroke.color = targetColor
        }
        if (stroke.shader != null) {
            stroke.shader = null
        }
        if (stroke.colorFilter != null) {
            stroke.colorFilter = null
        }
        if (stroke.blendMode != blendMode) {
            stroke.blendMode = blendMode
        }
        if (frameworkPaint.strokeWidth != strokeWidth) {
            stroke.strokeWidth = strokeWidth
        }
        if (frameworkPaint.strokeMiter != 4.0f) {
            frameworkPaint.strokeMiter = 4.0f
        }
        if (stroke.strokeCap != cap) {
            stroke.strokeCap = cap
        }
        if (stroke.strokeJoin != StrokeJoin.Miter) {
            stroke.strokeJoin = StrokeJoin.Miter
        }
        // Leaves filtering on if it is already on; otherwise sets `Low`, matching
        // `configurePaint`.
        if (!frameworkPaint.isFilterBitmap) {
            stroke.filterQuality = FilterQuality.Low
        }
        canvas.drawLine(start, end, stroke)
    }

    override fun drawCircle(color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode) {
        params.canvas.drawCircle(radius, center, configurePaint(color, style, alpha, blendMode))
    }

    // Offsets and sizes are packed floats: x/width in the high 32 bits, y/height in the low 32 bits.
    override fun drawRect(color: Color, topLeft: Offset, rectSize: Size, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode) {
        val topLeft = topLeft.packed
        val rectSize = rectSize.packed
        val canvas = params.canvas
        // Right and bottom are left plus width and top plus height. Example: topLeft (10, 20) with
        // size (30, 40) gives the rect 10, 20, 40, 60.
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        canvas.drawRect(
            left,
            top,
            Float.fromBits((rectSize shr 32).toInt()) + left,
            Float.fromBits((rectSize and 0xffffffffL).toInt()) + top,
            configurePaint(color, style, alpha, blendMode)
        )
    }

    override fun drawPath(path: Path, brush: Brush, alpha: Float, style: DrawStyle, colorFilter: ColorFilter?, blendMode: BlendMode) {
        params.canvas.drawPath(path, configureBrushPaint(brush, style, alpha, null, blendMode, FilterQuality.Low))
    }

    override fun drawRoundRect(color: Color, topLeft: Offset, rectSize: Size, cornerRadius: CornerRadius, style: DrawStyle, alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode) {
        val topLeft = topLeft.packed
        val rectSize = rectSize.packed
        // The corner radius is packed the same way, x radius in the high bits and y radius in the
        // low bits, and the two are passed as separate radii.
        val cornerRadius = cornerRadius.packed
        val canvas = params.canvas
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        canvas.drawRoundRect(
            left,
            top,
            Float.fromBits((rectSize shr 32).toInt()) + left,
            Float.fromBits((rectSize and 0xffffffffL).toInt()) + top,
            Float.fromBits((cornerRadius shr 32).toInt()),
            Float.fromBits((cornerRadius and 0xffffffffL).toInt()),
            configurePaint(color, style, 1.0f, BlendMode.SrcOver)
        )
    }

    override fun drawImage(
        image: ImageBitmap,
        srcOffset: IntOffset,
        srcSize: IntSize,
        dstOffset: IntOffset,
        dstSize: IntSize,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ) {
        // Source and destination regions are integer offsets and sizes. The paint comes from the
        // no-brush path, so it is black at the given alpha, with the color filter and filter
        // quality requested.
        params.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            configureBrushPaint(null, Fill, alpha, colorFilter, BlendMode.SrcOver, filterQuality)
        )
    }

    /**
     * Draws with the paint of the given style at blend mode 3.
     */
    override fun drawArc(
        color: Color,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Offset,
        arcSize: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        val topLeft = topLeft.packed
        val arcSize = arcSize.packed
        val canvas = params.canvas
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        // The arc's oval is bounded by the rect built from `topLeft` and `arcSize`. The angles and
        // `useCenter` pass through unchanged.
        canvas.drawArc(
            left,
            top,
            Float.fromBits((arcSize shr 32).toInt()) + left,
            Float.fromBits((arcSize and 0xffffffffL).toInt()) + top,
            startAngle,
            sweepAngle,
            useCenter,
            configurePaint(color, style, alpha, BlendMode.SrcOver)
        )
    }

    override fun drawRect(
        brush: Brush,
        topLeft: Offset,
        rectSize: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        val topLeft = topLeft.packed
        val rectSize = rectSize.packed
        val canvas = params.canvas
        val left = Float.fromBits((topLeft shr 32).toInt())
        val top = Float.fromBits((topLeft and 0xffffffffL).toInt())
        canvas.drawRect(
            left,
            top,
            Float.fromBits((rectSize shr 32).toInt()) + left,
            Float.fromBits((rectSize and 0xffffffffL).toInt()) + top,
            configureBrushPaint(brush, style, alpha, null, BlendMode.SrcOver, FilterQuality.Low)
        )
    }
}
