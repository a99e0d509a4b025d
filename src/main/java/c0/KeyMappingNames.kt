@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_INTERFACE")

// Foundation's KeyMappingKt (the text field's key commands) under the shortened names its file
// class, app/chat/ui2/SpringDefaults (defaultKeyMapping), reads. R8 dropped commonKeyMapping's one
// argument, KeyEvent::isCtrlPressed, the same in every call, so the common mapping takes none.
package c0

import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.commonKeyMapping
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.isCtrlPressed

/** The ctrl test's class; i is the marker R8 reads to run its static init. */
object c1 {
    @JvmField
    val i: Int = 0
}

/** commonKeyMapping(KeyEvent::isCtrlPressed) (kind 0), the library's own. */
class b1_2(@Suppress("UNUSED_PARAMETER") kind: Int) : KeyMapping by commonKeyMapping(KeyEvent::isCtrlPressed)
