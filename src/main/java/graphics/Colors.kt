@file:Suppress("ClassName")

// androidx.compose.ui.graphics Color statics under readable made-up names. Colors are passed as
// their packed longs (the value class unboxed).
package graphics

import androidx.compose.ui.graphics.Color

private fun box(color: Long) = Color(color.toULong())
private fun pack(color: Color) = color.value.toLong()

/** Color's boxed-class statics: equals, toString, copy(alpha), alpha. */
object ColorBlack {
    /** The class's $stable marker (no instance state that Compose tracks). */
    @JvmField val stable: Int = 0

    @JvmStatic fun equalsValue(first: Long, second: Long): Boolean = first == second
    @JvmStatic fun describe(color: Long): String = box(color).toString()
    @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = pack(box(color).copy(alpha = alpha))
    @JvmStatic fun alpha(color: Long): Float = box(color).alpha
}

/** ColorKt's Color(long) and Color(int). */
object ColorScheme {
    @JvmStatic fun ofLong(color: Long): Long = pack(Color(color))
    @JvmStatic fun ofInt(color: Int): Long = pack(Color(color))
}

/** Color(long) as argb, copy(alpha), Black. */
object Colors {
    @JvmField val BLACK: Long = pack(Color.Black)

    @JvmStatic fun argb(color: Long): Long = pack(Color(color))
    @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = pack(box(color).copy(alpha = alpha))
}

/** copy(alpha) for the components' shadow colours; an instance is one boxed (packed) colour of a gradient's stops. */
class ColorValue(@JvmField val value: Long) {
    companion object {
        @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = pack(box(color).copy(alpha = alpha))

        /** The brand text's gradient ends: a near-black shadow and white light. */
        @JvmField val SHADOW: Long = pack(Color(0xFF05070D))
        @JvmField val LIGHT: Long = pack(Color.White)
    }
}
