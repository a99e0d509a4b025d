// Offset's statics as R8 left them for Java callers (packed longs): e = minus, f = plus,
// g = times (factor first), box makes the boxed Offset a Function1 returns.
package u1

object Offset {
    @JvmStatic
    fun e(a: Long, b: Long): Long = (androidx.compose.ui.geometry.Offset(a) - androidx.compose.ui.geometry.Offset(b)).packedValue

    @JvmStatic
    fun f(a: Long, b: Long): Long = (androidx.compose.ui.geometry.Offset(a) + androidx.compose.ui.geometry.Offset(b)).packedValue

    @JvmStatic
    fun g(factor: Float, a: Long): Long = (androidx.compose.ui.geometry.Offset(a) * factor).packedValue

    @JvmStatic
    fun box(packed: Long): Any = androidx.compose.ui.geometry.Offset(packed)
}
