@file:Suppress("ClassName")

package m

import androidx.compose.ui.geometry.Offset

/**
 * Library lambdas R8 merged into one class; [kind] picks the body. Kind 26 is
 * detectHorizontalDragGestures' default onDragStart, which does nothing with the start position.
 */
class c2_2(val kind: Int) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        if (kind != 26) throw IllegalArgumentException("c2_2 kind $kind")
    }
}
