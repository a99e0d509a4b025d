package actions

import androidx.compose.runtime.MutableState

/** A dialog's 取消 (MomentSettingsLambda kind 1, id 27; the settings rows, id 0): the flag state that shows it goes back to false. */
class StateClickAction(val id: Int, val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = false
    }
}
