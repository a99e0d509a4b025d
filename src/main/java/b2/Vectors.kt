@file:Suppress("ClassName", "FunctionName")

// androidx.compose.ui.graphics.vector under its shortened names: the ImageVector builders the
// recovered icon code drives, and the PathNode classes it fills its path lists with.
package b2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

typealias g_2 = ImageVector
typealias p_2 = PathNode.MoveTo
typealias x_2 = PathNode.RelativeMoveTo
typealias t_2 = PathNode.RelativeArcTo
typealias v_2 = PathNode.RelativeHorizontalTo
typealias b0_2 = PathNode.RelativeVerticalTo
typealias n_2 = PathNode.HorizontalTo

/** PathNode.Close. */
object l_2 {
    @JvmField
    val c: PathNode = PathNode.Close
}

/** VectorKt: a = DefaultFillType (NonZero, 0). */
object j0_2 {
    @JvmField
    val a: Int = 0
}

/**
 * ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor,
 * tintBlendMode, autoMirror) $default: mask bit 5 leaves the tint unspecified, bit 6 the blend
 * mode at SrcIn. a(builder, pathData, fillType, fill) = addPath; b() = build().
 */
class f_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val builder = if (mask and 0x20 != 0) {
        ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)
    } else {
        ImageVector.Builder(
            name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
            tintColor = Color(tintColor.toULong()), autoMirror = autoMirror,
        )
    }

    fun b(): ImageVector = builder.build()

    companion object {
        @JvmStatic
        fun a(builder: f_2, pathData: List<PathNode>, fillType: Int, fill: Brush?) {
            builder.builder.addPath(
                pathData, if (fillType == 1) PathFillType.EvenOdd else PathFillType.NonZero, fill = fill,
            )
        }
    }
}

/**
 * PathBuilder: a is its (live) node list; c close, d curveTo, e curveToRelative, f
 * horizontalLineTo, g horizontalLineToRelative, h lineTo, i lineToRelative, j moveTo, k
 * reflectiveCurveTo, l reflectiveCurveToRelative, n verticalLineTo, o verticalLineToRelative.
 */
class h_2(@Suppress("UNUSED_PARAMETER") unused: Int) {
    private val path = PathBuilder()

    @JvmField
    val a: List<PathNode> = path.nodes

    fun c() { path.close() }
    fun d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { path.curveTo(x1, y1, x2, y2, x3, y3) }
    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { path.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun f(x: Float) { path.horizontalLineTo(x) }
    fun g(dx: Float) { path.horizontalLineToRelative(dx) }
    fun h(x: Float, y: Float) { path.lineTo(x, y) }
    fun i(dx: Float, dy: Float) { path.lineToRelative(dx, dy) }
    fun j(x: Float, y: Float) { path.moveTo(x, y) }
    fun k(x1: Float, y1: Float, x2: Float, y2: Float) { path.reflectiveCurveTo(x1, y1, x2, y2) }
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { path.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun n(y: Float) { path.verticalLineTo(y) }
    fun o(dy: Float) { path.verticalLineToRelative(dy) }
}

typealias o_2 = PathNode.LineTo
typealias w_2 = PathNode.RelativeLineTo
