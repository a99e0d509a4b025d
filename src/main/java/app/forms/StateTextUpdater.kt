package app.forms

import androidx.compose.runtime.MutableState

/** onValueChange of one text field of the service form: stores what was typed. [field] tells the fields apart. */
class StateTextUpdater(@Suppress("unused") private val field: Int, private val state: MutableState<Any?>) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
