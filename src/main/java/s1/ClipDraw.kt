@file:Suppress("ClassName")

package s1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Shape

/** ClipKt / DrawModifierKt merged: c = clip(shape). */
object h_2 {
    @JvmStatic
    fun c(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** drawBehind(block). */
    @JvmStatic
    fun f(modifier: Modifier, block: (DrawScope) -> Unit): Modifier = modifier.drawBehind(block)
}
