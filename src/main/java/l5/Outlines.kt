@file:Suppress("ClassName", "UNCHECKED_CAST")

// R8 outlines under l5.e_2: code R8 pulled out of several places into one static method each.
package l5

import androidx.compose.runtime.Composer
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext

object e_2 {
    /** The key-hash step of an emitted node: remember the hash, then hand it to the node's setter. */
    @JvmStatic
    fun u(hash: Int, composer: Composer, keyHash: Int, setter: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(keyHash, setter as Any?.(Int) -> Unit)
    }

    /** The end of withTransform: restore the canvas and put the size back. */
    @JvmStatic
    fun x(drawContext: DrawContext, previousSize: Long) {
        drawContext.canvas.restore()
        drawContext.size = Size(previousSize)
    }

    /** a + b. */
    @JvmStatic
    fun A(a: String?, b: String?): String = a + b

    /** The end of a data class's toString: the int, then the closing character. */
    @JvmStatic
    fun n(sb: StringBuilder, value: Int, end: Char): String = sb.append(value).append(end).toString()

    /** One step of a data class's toString: a color, then the label of the field after it. */
    @JvmStatic
    fun w(color: Long, label: String, sb: StringBuilder) {
        sb.append(Color(color.toULong()).toString())
        sb.append(label)
    }
}
