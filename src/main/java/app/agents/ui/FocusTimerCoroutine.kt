package app.agents.ui

import android.content.Context
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.PersonaAssistant
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timer.FocusTimerHost

/**
 * The thrown bottle's fall (ChatActionLambda kind 0): the bottle sinks (SEARCHING while the
 * assistant writes a persona from the wish), the find shows (FOUND) with its avatar drawn in the
 * background; a failure shows its message (FAILED).
 */
@Suppress("UNCHECKED_CAST")
fun FocusTimerCoroutine(
    bottleOffset: FocusTimerHost,
    context: Context,
    phase: MutableState<Any?>,
    wish: MutableState<Any?>,
    scope: CoroutineScope,
    persona: MutableState<Any?>,
    editedPersona: MutableState<Any?>,
    avatarPath: MutableState<Any?>,
    avatarError: MutableState<Any?>,
    avatarJob: MutableState<Any?>,
    error: MutableState<Any?>,
): suspend CoroutineScope.() -> Unit = {
    try {
        bottleOffset.animateTo(90f, tween(700))
        phase.value = BottlePhase.SEARCHING
        val found = PersonaAssistant.generate(context, wish.value as String)
        persona.value = found
        phase.value = BottlePhase.FOUND
        avatarJob.value = scope.launch {
            generateAvatar(
                found, context, persona as MutableState<Persona?>, avatarPath as MutableState<String?>,
                avatarError as MutableState<String?>, avatarJob as MutableState<Job?>,
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        error.value = e.message
        phase.value = BottlePhase.FAILED
    } finally {
        bottleOffset.snapTo(0f)
    }
}
