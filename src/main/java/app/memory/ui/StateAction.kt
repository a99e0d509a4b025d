package app.memory.ui

import androidx.compose.runtime.MutableState

/** The star card's close (ChatContentRenderer mode 0, kind 1): the selected star is cleared, so the card goes. */
class StateAction(val id: Int, val state: MutableState<*>?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}
