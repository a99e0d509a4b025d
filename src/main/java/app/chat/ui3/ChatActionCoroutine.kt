package app.chat.ui3

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.FaceStore
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.VoiceAgent
import com.misatia.chat.data.VoiceProfileStore
import com.misatia.chat.data.models.Persona
import com.misatia.chat.push.AgentNotifier
import app.chat.util.RecordLists
import app.route.ChatRoute
import app.agents.ui.SendState
import app.ui.recompose.ChatStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import java.util.ArrayList

// One coroutine body per caseIndex; the captured values are kept in shared slots.
class ChatActionCoroutine private constructor(private val caseIndex: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Each slot means something different per caseIndex; only the constructor that sets caseIndex
     * decides what it holds, so the casts in each case body must match that constructor.
     */
    private var input: Any? = null
    private var context: Context? = null
    private var firstState: Any? = null
    private var secondState: Any? = null
    private var argument: Any? = null
    private var thirdState: Any? = null
    private var fourthState: Any? = null
    private var fifthState: Any? = null
    private var sixthState: Any? = null

    constructor(
        route: Any?,
        context: Context,
        agentId: String,
        sessionId: String,
        cache: ChatStore,
        cacheKey: String,
        recordsState: MutableState<Any?>,
        loadedState: MutableState<Any?>,
        activeAgentState: MutableState<Any?>,
    ) : this(0) {
        input = route
        this.context = context
        argument = agentId
        thirdState = sessionId
        fifthState = cache
        fourthState = cacheKey
        sixthState = recordsState
        firstState = loadedState
        secondState = activeAgentState
    }

    constructor(
        context: Context,
        accountState: MutableState<Any?>,
        enabledState: MutableState<Any?>,
        readyState: MutableState<Any?>,
        offerSeenState: MutableState<Any?>,
        showOfferState: MutableState<Any?>,
    ) : this(1) {
        this.context = context
        firstState = accountState
        secondState = enabledState
        thirdState = readyState
        fourthState = offerSeenState
        fifthState = showOfferState
    }

    constructor(
        priority: MutatePriority,
        mutatorMutex: MutatorMutex,
        block: Any?,
        receiver: Any?,
    ) : this(2) {
        fifthState = priority
        sixthState = mutatorMutex
        firstState = block
        secondState = receiver
    }

    constructor(
        persona: Persona,
        context: Context,
        editedPersonaState: MutableState<Any?>,
        savedIdState: MutableState<Any?>,
        inputState: MutableState<Any?>,
        pendingState: MutableState<Any?>,
        draftState: MutableState<Any?>,
        sendState: MutableState<Any?>,
    ) : this(3) {
        argument = persona
        this.context = context
        sixthState = editedPersonaState
        firstState = savedIdState
        secondState = inputState
        thirdState = pendingState
        fourthState = draftState
        fifthState = sendState
    }

    constructor(
        context: Context,
        configState: MutableState<Any?>,
        apiKeyState: MutableState<Any?>,
        baseUrlState: MutableState<Any?>,
        realtimeModelState: MutableState<Any?>,
        ttsModelState: MutableState<Any?>,
        agentsState: MutableState<Any?>,
        profilesState: MutableState<Any?>,
    ) : this(4) {
        this.context = context
        firstState = configState
        secondState = apiKeyState
        input = baseUrlState
        argument = realtimeModelState
        thirdState = ttsModelState
        fourthState = agentsState
        fifthState = profilesState
    }

    /** Kind 0 as the chat screen starts it (SessionLoadEffect), with its states and completion slot. */
    @Suppress("UNCHECKED_CAST")
    constructor(
        route: Any?, context: Context, agentId: String, sessionId: String, cache: ChatStore, cacheKey: String,
        recordsState: MutableState<*>, loadedState: MutableState<*>, activeAgentState: MutableState<*>, completion: Any?,
    ) : this(route, context, agentId, sessionId, cache, cacheKey, recordsState as MutableState<Any?>,
        loadedState as MutableState<Any?>, activeAgentState as MutableState<Any?>)

    /** Kind 3 as the drift bottle's keep action launches it, with its completion slot. */
    constructor(
        persona: Persona, context: Context, editedPersonaState: MutableState<Any?>, savedIdState: MutableState<Any?>,
        inputState: MutableState<Any?>, pendingState: MutableState<Any?>, draftState: MutableState<Any?>,
        sendState: MutableState<Any?>, completion: Any?,
    ) : this(persona, context, editedPersonaState, savedIdState, inputState, pendingState, draftState, sendState)

    /**
     * Any caseIndex above 3 runs loadConfig.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> loadRecords()
            1 -> refreshAccount()
            2 -> runMutation(scope)
            3 -> savePersona()
            else -> loadConfig()
        }
    }

    private suspend fun loadRecords() {
        val route = input as ChatRoute
        val agentId = argument as String
        val appContext = context!!
        val cache = fifthState as ChatStore
        val requestKey = fourthState as String
        // Temporary routes never read persisted records, so only the cache can supply their list.
        val persisted = if (route.temporary) emptyList() else SessionStore.recordsFlow(appContext, agentId, thirdState as String).first()
        val fallback = RecordLists.prepare(persisted)
        val cached = (cache.get(requestKey) as List<Any?>?) ?: emptyList()
        // Cached records are merged over the persisted ones only when the cache has entries;
        // otherwise the prepared persisted list is used alone.
        val filtered = if (cached.isNotEmpty()) RecordLists.merge(cached, fallback) else fallback
        (sixthState as MutableState<Any?>).value = filtered
        // The result is written back under the same key, so the next load merges against it.
        cache.put(requestKey, filtered)
        (firstState as MutableState<Any?>).value = true
        // The loaded flag is already set, so a temporary route still shows as loaded but never
        // marks the agent active or resets its unread count.
        if (route.temporary) return
        (secondState as MutableState<Any?>).value = agentId
        AgentNotifier.markActive(agentId)
        HomeStore.setUnreadCount(appContext, agentId, 0)
    }

    private suspend fun refreshAccount() {
        val appContext = context!!
        val token = ((firstState as MutableState<Any?>).value as AccountState).token
        // Nothing is refreshed for a blank token or when either flag is false.
        if (token.isBlank() ||
            !((secondState as MutableState<Any?>).value as Boolean) ||
            !((thirdState as MutableState<Any?>).value as Boolean)
        ) return
        // A failed refresh is ignored; the stored account is still read below.
        runCatching { AccountStore.refresh(appContext) }
        val accountState = AccountStore.flow(appContext).first() as AccountState
        // If the flag cannot be read it counts as seen, which keeps the offer hidden.
        val lifetime = runCatching { SettingsStore.lifetimeOfferSeenFlow(appContext).first() as Boolean }.getOrDefault(true)
        val offerSeenState = fourthState as MutableState<Any?>
        // The offer shows only when it has not been seen and the plan is not "permanent".
        offerSeenState.value = lifetime
        (fifthState as MutableState<Any?>).value = !(offerSeenState.value as Boolean) && accountState.plan != "permanent"
    }

    private suspend fun runMutation(scope: CoroutineScope): Any? {
        val priority = fifthState as MutatePriority
        val mutatorMutex = sixthState as MutatorMutex
        val block = firstState as suspend (Any?) -> Any?
        return mutatorMutex.mutate(priority) { block(secondState) }
    }

    private suspend fun savePersona() {
        val fallback = argument as Persona
        val appContext = context!!
        val personaState = sixthState as MutableState<Any?>
        // Uses the edited persona when one exists, otherwise the argument, and always resets
        // relationshipLevel to 1.
        val edited = ((personaState.value as Persona?) ?: fallback).copy(nickname = "\u604b\u4eba", relationshipLevel = 1)
        val saved = PersonaStore.saveGenerated(appContext, edited)
        (firstState as MutableState<Any?>).value = saved.id
        // Face data follows the persona from its original id to the saved id.
        FaceStore.migrate(appContext, fallback.id, saved.id)
        val added = AgentStore.add(appContext, AddedAgent(saved.id, saved.name))
        // The toast text depends on whether AgentStore.add reports the agent as added.
        val message = if (added) {
            saved.name + " \u5df2\u6dfb\u52a0\u5230\u901a\u8baf\u5f55"
        } else {
            "\u901a\u8baf\u5f55\u91cc\u5df2\u7ecf\u6709\u540c\u540d\u300c" + saved.name + "\u300d\uff0c\u672a\u91cd\u590d\u6dfb\u52a0"
        }
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        (secondState as MutableState<Any?>).value = ""
        (thirdState as MutableState<Any?>).value = null
        // Clearing the edited persona makes the next save start from the argument again.
        personaState.value = null
        (fourthState as MutableState<Any?>).value = null
        (fifthState as MutableState<Any?>).value = SendState.IDLE
    }

    private suspend fun loadConfig() {
        val appContext = context!!
        val config = SettingsStore.readApiConfig(appContext) as ApiConfig
        (firstState as MutableState<Any?>).value = config
        (secondState as MutableState<Any?>).value = config.dashscopeApiKey
        val baseUrl = config.dashscopeBaseUrl
        (input as MutableState<Any?>).value = if (baseUrl.isBlank()) "https://dashscope.aliyuncs.com/api/v1" else baseUrl
        (argument as MutableState<Any?>).value = config.realtimeModel
        (thirdState as MutableState<Any?>).value = config.aliyunTtsModel
        val added = AgentStore.flow(appContext).first() as List<AddedAgent>
        val agents = ArrayList<VoiceAgent>(added.size)
        for (item in added) {
            agents.add(VoiceAgent(item.id, item.name))
        }
        val agentsState = fourthState as MutableState<Any?>
        agentsState.value = agents
        // Profiles are built from the list just stored, one VoiceAgent per added agent.
        val profiles = VoiceProfileStore.ensureAll(appContext, agentsState.value as List<VoiceAgent>)
        (fifthState as MutableState<Any?>).value = profiles
    }
}
