@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "ClassName")

// The cursor handle's semantics block (foundation's CursorHandle, ScaleDefaults.ShowContent): the
// handle's info, which tests and accessibility read, at the offset its provider gives.
package a1

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.SelectionHandleInfo
import androidx.compose.foundation.text.selection.SelectionHandleInfoKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class i_2(val kind: Int, val provider: Any) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SelectionHandleInfoKey] =
            SelectionHandleInfo(Handle.Cursor, (provider as OffsetProvider).provide(), SelectionHandleAnchor.Middle, true)
    }
}
