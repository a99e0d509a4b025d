@file:JvmName("FocusRequests")

package app.chat.ui5

import androidx.compose.ui.focus.FocusRequester

/** FocusRequester.requestFocus() for Java callers (ui 1.9 hides the no-argument form from Java). */
fun requestFocus(requester: FocusRequester) {
    requester.requestFocus()
}
