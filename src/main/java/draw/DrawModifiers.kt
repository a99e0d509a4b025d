/*
 * Exposes Modifier.alpha as a static call that takes the modifier first.
 */
package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Modifier.alpha(alpha). */
object DrawModifiers {
    @JvmStatic fun alpha(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
