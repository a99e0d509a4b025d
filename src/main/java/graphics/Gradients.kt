/*
 * Turns packed longs into Compose drawing objects: LinearGradient unpacks its stop colours and
 * endpoint Offsets into a linear Brush, and GraphicsFunctions packs an ARGB colour and applies a
 * graphics-layer block.
 */
package graphics

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer

/** A linear gradient's stops ([ColorValue]s at [positions]) from [start] to [end] (packed Offsets). */
class LinearGradient(private val colors: List<ColorValue>, private val positions: List<Float>, private val start: Long, private val end: Long) {
    /**
     * Each endpoint packs x's float bits in the high 32 bits and y's in the low 32; positions
     * needs at least colors.size entries, or indexing throws.
     */
    fun brush(): Brush = Brush.linearGradient(
        *Array(colors.size) { positions[it] to Color(colors[it].value.toULong()) },
        start = Offset(Float.fromBits((start ushr 32).toInt()), Float.fromBits(start.toInt())),
        end = Offset(Float.fromBits((end ushr 32).toInt()), Float.fromBits(end.toInt())),
    )
}

/** ColorKt.Color(argb) as a packed colour, and Modifier.graphicsLayer(block). */
object GraphicsFunctions {
    @JvmStatic fun color(argb: Long): Long = Color(argb).value.toLong()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun graphicsLayer(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.graphicsLayer(block as GraphicsLayerScope.() -> Unit)
}
