package app.chat.ui4

import androidx.compose.runtime.Composer

/** What a box draws over its content (ChatComposeLambda kind 0), handed the action that closes it. */
interface OverlayContent {
    fun Show(onDismiss: Function0<*>, composer: Composer, changed: Int)
}
