package agents

import androidx.compose.runtime.MutableState
import com.misatia.chat.data.PersonaPackCodec
import com.misatia.chat.data.models.Persona

/**
 * UiActionTask's kind 9 (the 本地人设包 row, ChatComposeLambda kind 8) under the name its caller
 * gives it, built with UiActionTask's swapped constructor (persona second); it goes once
 * UiActionTask builds. The pack text gets the persona's export (empty without one), the import
 * text is cleared and the dialog shows.
 */
class PersonaAction(
    val persona: Persona?, val packText: MutableState<*>, val importText: MutableState<*>, val showDialog: MutableState<*>,
    val kind: Int, val swapped: Boolean,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (packText as MutableState<Any?>).value = persona?.let { PersonaPackCodec.export(it) } ?: ""
        (importText as MutableState<Any?>).value = ""
        (showDialog as MutableState<Any?>).value = true
    }
}
