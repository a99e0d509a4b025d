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
