package app.focus

import androidx.compose.ui.focus.FocusRequester

/** Focus requests from Java (FocusRequester.requestFocus() is hidden from javac). */
object InputFocus {
    @JvmStatic
    fun request(focus: FocusRequester) {
        focus.requestFocus()
    }
}
