/*
 * Wraps drawWithContent for Java callers that pass an untyped block. The cast is unchecked, so a
 * block of the wrong type fails only when the content draws.
 */
@file:Suppress("UNCHECKED_CAST")

// drawWithContent under a readable made-up name (package drawing).
package drawing

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

object DrawModifiers {
    @JvmStatic fun drawWith(modifier: Modifier, block: Function1<*, *>): Modifier =
        modifier.drawWithContent { (block as (ContentDrawScope) -> Unit)(this) }
}
