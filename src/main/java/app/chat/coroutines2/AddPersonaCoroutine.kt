package app.chat.coroutines2

import android.content.Context
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 5 of ChatActionCoroutine (which can't be built: see README), as PersonaImportAction
 * launches it: saves an imported persona as an override, then adds it to the contacts.
 */
class AddPersonaCoroutine(val context: Context, val persona: Persona) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PersonaStore.saveOverride(context, persona)
        AgentStore.add(context, AddedAgent(persona.id, persona.name))
    }
}
