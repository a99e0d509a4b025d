package app.agents.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.FaceStore
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The drift bottle's and the shake's actions MatchScreen calls (the release build's bodies are in
// ChatActionLambda kind 0 and ChatActionCoroutine kind 3).

/**
 * Throws the bottle with the wish (ChatActionLambda kind 0): a blank wish only sets the message;
 * otherwise the bottle falls (FocusTimerCoroutine).
 */
@Suppress("UNCHECKED_CAST")
fun throwBottle(
    wish: MutableState<String>,
    error: MutableState<String?>,
    context: Context,
    scope: CoroutineScope,
    avatarJob: MutableState<Job?>,
    avatarError: MutableState<String?>,
    phase: MutableState<BottlePhase>,
    persona: MutableState<Persona?>,
    editedPersona: MutableState<Persona?>,
    bottleOffset: Animatable<Float, *>,
    avatarPath: MutableState<String?>,
) = ChatActionLambda(
    wish as MutableState<Any?>, error as MutableState<Any?>, context, scope, avatarJob as MutableState<Any?>,
    avatarError as MutableState<Any?>, phase as MutableState<Any?>, persona as MutableState<Any?>,
    editedPersona as MutableState<Any?>, bottleOffset, avatarPath as MutableState<Any?>,
)()

/**
 * Adds the bottle's find (the edited copy when there is one) to the contacts as 恋人, then clears
 * the screen for the next bottle. [savedId] gets the saved persona's id.
 */
fun keepBottlePersona(
    scope: CoroutineScope,
    found: Persona,
    context: Context,
    editedPersona: MutableState<Persona?>,
    savedId: MutableState<String?>,
    wish: MutableState<String>,
    persona: MutableState<Persona?>,
    avatarPath: MutableState<String?>,
    phase: MutableState<BottlePhase>,
) {
    scope.launch {
        val edited = (editedPersona.value ?: found).copy(relationship = "恋人", relationshipLevel = 1)
        val saved = PersonaStore.saveGenerated(context, edited)
        savedId.value = saved.id
        FaceStore.migrate(context, found.id, saved.id)
        val added = AgentStore.add(context, AddedAgent(saved.id, saved.name))
        withContext(Dispatchers.Main) {
            Toast.makeText(
                context,
                if (added) saved.name + " 已添加到通讯录" else "通讯录里已经有同名「" + saved.name + "」，未重复添加",
                Toast.LENGTH_SHORT,
            ).show()
        }
        wish.value = ""
        persona.value = null
        editedPersona.value = null
        avatarPath.value = null
        phase.value = BottlePhase.IDLE
    }
}

/**
 * Registers a [ShakeDetector] on the accelerometer while the effect lasts (ShakeEffect's
 * shakeEffect); without one nothing is registered.
 */
@Suppress("UNCHECKED_CAST")
fun DisposableEffectScope.listenForShake(
    context: Context,
    hasGravity: BooleanArray,
    gravity: FloatArray,
    shakeCount: IntArray,
    windowStart: LongArray,
    samples: MutableList<*>,
    onShake: () -> Unit,
    lastShakeAt: MutableState<Long>,
): DisposableEffectResult =
    // The screen keeps the spike times in its sample list (declared as floats there); the
    // detector stores the times as longs.
    shakeEffect(context, hasGravity, gravity, shakeCount, windowStart, samples as MutableList<Long>, onShake, lastShakeAt)
        as DisposableEffectResult

/** What shakeEffect hands back without an accelerometer: nothing to release. */
class NoopDisposable : DisposableEffectResult {
    override fun dispose() {}
}

/**
 * Run once when the shake page opens (LaunchedEffect(Unit)). The release build's body captured
 * nothing from the page and is not recoverable; it has nothing to prepare here.
 */
suspend fun prepareShake() {}
