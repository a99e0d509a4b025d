/*
 * Saves the editor's inputs as a persona override. It reads nine input states, builds an updated
 * copy of the given persona, stores it through PersonaStore.saveOverride, shows a snackbar saying
 * the persona settings were saved, and then calls onSaved, strictly in that order.
 */
package garnerio

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CoroutineScope

class SavePersonaAction(
    private val context: Context,
    private val persona: Persona,
    private val snackbarHostState: SnackbarHostState,
    private val onSaved: () -> Unit,
    private val traitsInput: MutableState<String>,
    private val nicknameInput: MutableState<String>,
    private val speakingStyleInput: MutableState<String>,
    private val backstoryInput: MutableState<String>,
    private val interestsInput: MutableState<String>,
    private val dislikesInput: MutableState<String>,
    private val catchphraseInput: MutableState<String>,
    private val closingInput: MutableState<String>,
    private val tagsInput: MutableState<String>,
) {

    suspend fun invoke(scope: CoroutineScope) {
        // List fields are split into entries, text fields are trimmed.
        val nicknames = splitList(traitsInput.value)
        val speakingStyle = nicknameInput.value.trim()
        val backstory = speakingStyleInput.value.trim()
        val interests = backstoryInput.value.trim()
        val dislikes = splitList(interestsInput.value)
        val catchphrases = splitList(dislikesInput.value)
        val closing = catchphraseInput.value.trim()
        val tags = closingInput.value.trim()
        val traits = splitList(tagsInput.value)
        // The inputs map to fields as follows: traitsInput to nicknames, nicknameInput to
        // background, speakingStyleInput to emotionalBaseline, backstoryInput to expressionStyle,
        // interestsInput to catchphrases, dislikesInput to forbiddenWords, catchphraseInput to
        // behaviorRules, closingInput to personaAnchor and tagsInput to identityProfiles. Fields
        // not named here keep their values.
        val updatedPersona = persona.copy(nicknames = nicknames, background = speakingStyle, emotionalBaseline = backstory, expressionStyle = interests, catchphrases = dislikes, forbiddenWords = catchphrases, behaviorRules = closing, personaAnchor = tags, identityProfiles = traits)
        PersonaStore.saveOverride(context, updatedPersona)
        // showSnackbar suspends until the snackbar is dismissed, so onSaved runs only after the
        // message goes away. If saveOverride throws, neither the snackbar nor onSaved runs.
        snackbarHostState.showSnackbar("人格设定已保存")
        onSaved()
    }
}
