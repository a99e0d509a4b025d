package app.chat.editor

import androidx.compose.runtime.MutableState

/** A text field's onValueChange (SettingsSlotContent's rules editor, kind 22): the typed text becomes [state]'s value. */
class StateValueCallback(val kind: Int, val state: MutableState<*>) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(text: String) {
        (state as MutableState<Any?>).value = text
    }
}
