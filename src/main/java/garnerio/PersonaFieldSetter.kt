/*
 * Handles text input for one persona field: the raw text goes into fieldState, then a copy of
 * persona with the field selected by mode replaced is passed to onUpdate.
 */
package garnerio

import androidx.compose.runtime.MutableState
import com.misatia.chat.data.models.Persona

/** Writes an edited persona field back via onUpdate, based on mode. */
internal class PersonaFieldSetter(
    private val onUpdate: (Persona) -> Unit,
    private val persona: Persona,
    private val fieldState: MutableState<String>,
    private val mode: Int
) : (String) -> Unit {
    /**
     * Modes 0, 4 and 5 split the text with splitList, the others trim it, and any mode outside 0
     * to 6 sets farewell. Every copy starts from the persona given at construction, so changes
     * sent by other setters are not carried over.
     */
    override fun invoke(value: String) {
        fieldState.value = value
        when (mode) {
            0 -> onUpdate(persona.copy(catchphrases = splitList(value)))
            1 -> onUpdate(persona.copy(nickname = value.trim()))
            2 -> onUpdate(persona.copy(title = value.trim()))
            3 -> onUpdate(persona.copy(description = value.trim()))
            4 -> onUpdate(persona.copy(tags = splitList(value)))
            5 -> onUpdate(persona.copy(topics = splitList(value)))
            6 -> onUpdate(persona.copy(greeting = value.trim()))
            else -> onUpdate(persona.copy(farewell = value.trim()))
        }
    }
}
