package app.persona

import androidx.compose.runtime.Composable
import com.misatia.chat.data.models.Persona

/** The persona form (garnerio.PersonaEditor) under the name the create-agent page imports. */
@Composable
fun PersonaEditor(persona: Persona, onPersonaChange: (Persona) -> Unit) = garnerio.PersonaEditor(persona, onPersonaChange)
