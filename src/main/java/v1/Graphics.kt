@file:Suppress("ClassName", "FunctionName")

// R8-shortened names of androidx.compose.ui.graphics joined to the real library. Colors arrive as
// their packed longs (R8 unboxed the value class).
package v1

import android.graphics.Bitmap
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb

typealias z0_2 = Shape
typealias f0_2 = GraphicsLayerScope
typealias b1_2 = SolidColor

/** SolidColor(color) from a packed color. */
fun b1_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))

/** AndroidImageBitmap(bitmap), i.e. bitmap.asImageBitmap(). */
fun f_2(bitmap: Bitmap): ImageBitmap = bitmap.asImageBitmap()

/** Color (boxed): b = Black, d = White, g = Transparent; c = copy(alpha), d(a, b) = equals, j = toString. */
object v_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val d: Long = Color.White.value.toLong()
    @JvmField val g: Long = Color.Transparent.value.toLong()
    /** Color's \$stable marker (no state that Compose tracks). */
    @JvmField val i: Int = 0

    /** Color.copy(alpha = alpha). */
    @JvmStatic
    fun c(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic
    fun d(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun j(color: Long): String = Color(color.toULong()).toString()

    /** Boxes a packed color. */
    operator fun invoke(color: Long): Color = Color(color.toULong())

    /** c and invoke for a colour already boxed (AstroColors' colours are Color). */
    fun c(alpha: Float, color: Color): Long = color.copy(alpha = alpha).value.toLong()
    operator fun invoke(color: Color): Color = color

    /** The packed long of a boxed Color held as Any (the box's field a, read from Java). */
    @JvmStatic
    fun a(boxed: Any?): Long = (boxed as Color).value.toLong()
}

/** The packed long of a boxed Color (the box's field a). */
val Color.a: Long get() = value.toLong()

/** ColorKt and other graphics statics R8 merged: e = Color(long), c = Color(int), D = toArgb, b = RectangleShape. */
object e0_2 {
    @JvmField
    val b: Shape = RectangleShape

    @JvmStatic
    fun e(color: Long): Long = Color(color).value.toLong()

    @JvmStatic
    fun c(color: Int): Long = Color(color).value.toLong()

    @JvmStatic
    fun D(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic
    fun h(): Paint = Paint()

    @JvmStatic
    fun k(bitmap: ImageBitmap): Bitmap = bitmap.asAndroidBitmap()

    /** The two floats packed into one Long, x in the high 32 bits (packFloats). */
    @JvmStatic
    fun i(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/** RadialGradient(colors, center, radius). */
fun t0_2(colors: List<Color>, center: Long, radius: Float): androidx.compose.ui.graphics.Brush =
    androidx.compose.ui.graphics.Brush.radialGradient(colors, androidx.compose.ui.geometry.Offset(center), radius)

/** Color.equals-impl0 on packed colours, where v_2 names Color as a type. */
fun Color.Companion.d(first: Long, second: Long): Boolean = first == second
