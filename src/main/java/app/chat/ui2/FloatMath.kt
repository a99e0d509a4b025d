package app.chat.ui2

import kotlin.math.ceil
import kotlin.math.roundToInt

/** Float rounding as foundation's text layout does it (its internal ceilToIntPx). */
object FloatMath {
    @JvmStatic fun ceilToInt(value: Float): Int = ceil(value).roundToInt()
}
