@file:Suppress("ClassName")

// The content and restart lambdas of the cursor handle (ScaleDefaults, foundation's CursorHandle).
package c0

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.chat.ui2.ScaleDefaults
import app.chat.ui5.composeWith

/**
 * The handle in its popup: with a minimum touch size ([size], a packed DpSize; unspecified is
 * 0x7FC000007FC00000) the handle sits at the top centre of a box that size, else on [modifier].
 */
class a_2(val size: Long, val modifier: Modifier) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (size == 0x7FC000007FC00000L) {
            ScaleDefaults.ShowPlaceholder(modifier, composer, 0, 0)
        } else composeWith(composer) {
            val width = Dp(Float.fromBits((size ushr 32).toInt()))
            val height = Dp(Float.fromBits(size.toInt()))
            Box(modifier.requiredSizeIn(minWidth = width, minHeight = height), contentAlignment = Alignment.TopCenter) {
                ScaleDefaults.ShowPlaceholder(Modifier, androidx.compose.runtime.currentComposer, 0, 0)
            }
        }
    }
}

/** ScaleDefaults.ShowPlaceholder's restart lambda, with its changed flags and defaults mask. */
class c_2(val modifier: Modifier, val changed: Int, val defaults: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) =
        ScaleDefaults.ShowPlaceholder(modifier, composer, x0.r_2.I(changed or 1), defaults)
}
