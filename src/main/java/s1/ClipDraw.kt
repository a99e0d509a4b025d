/*
 * Java-callable Modifier builders that clip, blur or draw behind; each appends to the chain it is
 * given and returns the new chain.
 */
@file:Suppress("ClassName")

package s1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** ClipKt / DrawModifierKt / BlurKt merged: c = clip(shape), b = blur(radius dp) (the shell's backdrop). */
object h_2 {
    @JvmStatic
    fun c(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /**
     * The int radius is turned into dp, and blur's edge treatment stays at its library default.
     */
    @JvmStatic
    fun b(modifier: Modifier, radius: Int): Modifier = modifier.blur(radius.dp)

    /** drawBehind(block). */
    @JvmStatic
    fun f(modifier: Modifier, block: (DrawScope) -> Unit): Modifier = modifier.drawBehind(block)
}
