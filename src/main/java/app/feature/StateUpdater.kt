package app.feature

import androidx.compose.runtime.MutableState

/** A one-argument callback that stores its argument in [state] (kind 9: the picked home tab). */
class StateUpdater(val kind: Int, val state: MutableState<*>) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = value
        return Unit
    }
}
