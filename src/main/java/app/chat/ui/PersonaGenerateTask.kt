/*
 * Generates a persona from the trimmed name and stores it along with an adjusted copy. It then
 * launches an AvatarRefreshTask, whose Job it keeps in jobState. Because the class implements a
 * suspend (CoroutineScope) -> Unit type, an instance can be passed straight to a coroutine
 * builder. The loading flag is reset before the outcome is handled. Cancellation is rethrown and
 * any other failure goes to errorState. All states are Compose states shared with the avatar task,
 * which clears jobState when it finishes.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.PersonaAssistant
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PersonaGenerateTask(
    private val context: Context,
    private val nameState: MutableState<String>,
    private val loadingFlag: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val personaState: MutableState<Persona?>,
    private val personaCopyState: MutableState<Persona?>,
    private val avatarPathState: MutableState<String?>,
    private val faceIdState: MutableState<String?>,
    private val jobState: MutableState<Job?>,
    private val errorState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    /** The launch form ResetStateAction uses (a null completion; kind 0 generates, 1 generates again). */
    @Suppress("UNCHECKED_CAST")
    constructor(
        context: Context, nameState: MutableState<*>, loadingFlag: MutableState<*>, coroutineScope: CoroutineScope,
        personaState: MutableState<*>, personaCopyState: MutableState<*>, avatarPathState: MutableState<*>,
        faceIdState: MutableState<*>, jobState: MutableState<*>, errorState: MutableState<*>,
        completion: kotlin.coroutines.Continuation<*>?, kind: Int,
    ) : this(
        context, nameState as MutableState<String>, loadingFlag as MutableState<Boolean>, coroutineScope,
        personaState as MutableState<Persona?>, personaCopyState as MutableState<Persona?>, avatarPathState as MutableState<String?>,
        faceIdState as MutableState<String?>, jobState as MutableState<Job?>, errorState as MutableState<String?>,
    )

    /**
     * The scope argument is ignored, and the avatar job is launched in the constructor's
     * coroutineScope instead.
     */
    override suspend fun invoke(scope: CoroutineScope) = generatePersona()

    suspend fun generatePersona() {
        // runCatching also captures cancellation, which is rethrown below only after loadingFlag
        // is cleared.
        val result = runCatching {
            PersonaAssistant.generate(context, nameState.value.trim())
        }
        loadingFlag.value = false
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        if (result.isSuccess) {
            val persona = result.getOrThrow()
            personaState.value = persona
            // The copy keeps the nicknames and sets a fixed relationship label at level 1, while
            // personaState holds the unmodified result.
            personaCopyState.value = persona.copy(
                nicknames = persona.nicknames,
                relationship = "恋人",
                relationshipLevel = 1
            )
            val avatarTask = AvatarRefreshTask(
                persona = persona,
                context = context,
                personaState = personaState,
                avatarPathState = avatarPathState,
                faceIdState = faceIdState,
                loadingState = jobState
            )
            // The Job is stored so that AvatarRefreshTask can later reset the same state to null.
            jobState.value = coroutineScope.launch {
                avatarTask.refresh()
            }
        }
        // Reached for non-cancellation failures, and a null message falls back to a fixed text.
        result.exceptionOrNull()?.let { error ->
            errorState.value = error.message ?: "生成失败，请重试"
        }
    }
}
