package app.audio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The app's shared card as the recovered lambdas call it, with their composer. */
object AppComponents {
    /** The shared card, [FreeModeSwitch], with the caller's composer (ChatContentRenderer's relationship card). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun card(index: Int, modifier: Modifier?, tint: Long, enabled: Boolean, content: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { FreeModeSwitch(index, modifier, tint, enabled, content) }
        (body as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}
