@file:Suppress("ClassName")

// androidx.compose.ui.platform names used by the text cursor (ComposeContentLambda kind 0).
package p2

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.WindowInfo

/** CompositionLocals: x = LocalCursorBlinkEnabled, u = LocalWindowInfo. */
object l1_2 {
    @JvmField val x: CompositionLocal<Boolean> = LocalCursorBlinkEnabled
    @JvmField val u: CompositionLocal<WindowInfo> = LocalWindowInfo
}

/** WindowInfo; a is its window-focus state (value = isWindowFocused). */
typealias a2_2 = WindowInfo

val WindowInfo.a: State<Boolean>
    get() = WindowFocusState(this)

private class WindowFocusState(val info: WindowInfo) : State<Boolean> {
    override val value: Boolean get() = info.isWindowFocused
}

/** The clipboard a message's 复制 writes to (ChatSessionPanel). */
typealias e1_2 = androidx.compose.ui.platform.ClipboardManager

/** The host view (LocalView's value); a is the view itself (ValueMapper kind 12). */
typealias u2_2 = android.view.View
val android.view.View.a: android.view.View get() = this
