@file:Suppress("ClassName")

package o

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle

/** Semantics blocks R8 merged into one class; [kind] picks the body: 6 names a dialog's pane. */
class x0_2(private val text: String, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            6 -> receiver.paneTitle = text
            else -> throw UnsupportedOperationException("x0_2 kind $kind has no caller")
        }
    }
}
