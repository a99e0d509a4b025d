/*
 * Runs one of three short store actions as a hand-driven coroutine state machine, so a caller can
 * launch it as a CoroutineScope block. Each launch goes through invoke, which builds a fresh
 * instance through create and enters invokeSuspend with state 0. Before each suspending store call
 * the body records the next step in state and starts the call through resumeWith, with this object
 * as its continuation. If the call suspends, its later result re-enters invokeSuspend, and the
 * branch for the recorded step picks up from there. The caller's valueState is read and written
 * directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AgentLifeEngine
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body shared by three actions, chosen by [kind]:
 * 0 clears a session and drops it from the map in [valueState],
 * 1 updates an agent's plan with the trimmed text in [valueState],
 * 2 stores the text in [sessionId] as the image rules of the API config saved under the key in [valueState].
 */
internal class ChatActionContinuation(val kind: Int, val appContext: Context, val sessionId: String, val valueState: MutableState<Any?>, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The order ConfigUpdateHandler builds it in: the kind comes last. */
    constructor(context: Context, sessionId: String, valueState: MutableState<*>, completion: Continuation<Any?>?, kind: Int) :
        this(kind, context, sessionId, valueState as MutableState<Any?>, completion)

    /**
     * Holds 0 before any step, then the number of the step just started, so a resume lands in the
     * matching branch.
     */
    internal var state: Int = 0

    /**
     * The scope passed as value is not kept, and the new instance starts at state 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ChatActionContinuation(kind, appContext, sessionId, valueState, completion as Continuation<Any?>)
    }

    /**
     * A new instance per call keeps separate launches from sharing step progress.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = (create(scope, completion) as ChatActionContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (state) {
                    0 -> {
                        // A failed result is rethrown before any work is done.
                        result.throwOnFailure()
                        state = 1
                        // If clear finishes without suspending, execution falls straight through
                        // to the map filtering in this same call.
                        if (resumeWith(this) { SessionStore.clear(appContext, sessionId) } == suspended) return suspended
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // valueState must hold a map with String keys, or null, or this cast throws.
                val current = valueState.value as Map<String, Any?>?
                val filtered: LinkedHashMap<String, Any?>? = if (current != null) {
                    // LinkedHashMap keeps insertion order: {a=1, s=2, b=3} with sessionId s
                    // becomes {a=1, b=3}.
                    val copy = LinkedHashMap<String, Any?>()
                    for (entry in current.entries) {
                        if (entry.key != sessionId) {
                            copy[entry.key] = entry.value
                        }
                    }
                    copy
                } else {
                    // A null map stays null rather than becoming an empty map.
                    null
                }
                valueState.value = filtered
                // Step 2 is recorded first, so a resume after setUnread returns Unit at once.
                state = 2
                if (resumeWith(this) { HomeStore.setUnread(appContext, sessionId, false) } == suspended) return suspended
            }
            1 -> {
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        // The text is read before suspending, so later edits to valueState do not
                        // reach updatePlan; for example, "  walk  " becomes "walk".
                        val text = (valueState.value as String).trim().toString()
                        state = 1
                        if (resumeWith(this) { AgentLifeEngine.updatePlan(appContext, sessionId, text) } == suspended) return suspended
                    }
                    // After updatePlan resumes, control falls through to return Unit.
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            else -> {
                val loaded: Any?
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val configKey = valueState.value as String
                        state = 1
                        // When the read completes without suspending, loaded holds the config
                        // directly.
                        loaded = resumeWith(this) { SettingsStore.readApiConfig(appContext, configKey) }
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        result.throwOnFailure()
                        // On resume, the read's result arrives here as the loaded config.
                        loaded = result.getOrNull()
                    }
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null or non-ApiConfig result fails this cast.
                val apiConfig = loaded as ApiConfig
                // The key is read again after the read step, so the save uses whatever valueState
                // holds at this point.
                val configKey = valueState.value as String
                // The copy keeps every other field of the loaded config and replaces only the
                // image rules.
                val updatedConfig = apiConfig.copy(imageRules = sessionId)
                state = 2
                if (resumeWith(this) { SettingsStore.saveApiConfig(appContext, configKey, updatedConfig) } == suspended) return suspended
            }
        }
        // Reached when the final step of any action completes without suspending.
        return Unit
    }
}

/** Runs one suspending step with [continuation] resumed when it completes (the state machine's own call form). */
private fun resumeWith(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
