package app.audio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.backdrop.GlassSurface

/** The app's shared card as the recovered lambdas call it, with their composer. */
object AppComponents {
    /**
     * A glass card round [content] (a composable lambda): [modifier] null is the full width with
     * the list's margins; a card that isn't [enabled] is dimmed. [index] and [tint] (0: the
     * theme's glass) are the card's place and colour as R8 left them.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun card(index: Int, modifier: Modifier?, tint: Long, enabled: Boolean, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            GlassSurface(
                RoundedCornerShape(20.dp),
                (modifier ?: Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp)).alpha(if (enabled) 1f else 0.6f),
            ) {
                Column { (content as @Composable () -> Unit)() }
            }
        }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
