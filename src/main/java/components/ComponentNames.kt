@file:Suppress("UNCHECKED_CAST")

// Compose parts under readable made-up names (package components): content under a colour and a
// text style, and the pull-to-refresh indicator's progress.
package components

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

object Surfaces {
    /** [content] with [color] as the content colour and [style] merged into the text style. */
    @JvmStatic fun surface(color: Color, style: TextStyle, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            CompositionLocalProvider(LocalContentColor provides color, LocalTextStyle provides LocalTextStyle.current.merge(style)) {
                (content as @Composable () -> Unit)()
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

object RefreshIndicators {
    /** How far the pull has gone, 0 (none) to 1 (the threshold) and past it. */
    @JvmStatic fun alignment(state: material.RefreshState): Float = state.distanceFraction
}
