package actions

import androidx.compose.runtime.MutableState

/** What a box hears of its place on screen (ChatComposeLambda kind 0, kind 10) goes into [state]. */
class StateCallback(val kind: Int, val state: MutableState<*>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
