/*
 * Holds the suspend work behind chat-screen actions, each taking Compose state holders as plain
 * parameters that it reads on entry and writes as it runs. Several actions set a status or notice
 * text and clear a loading or saving flag in a finally block, so the screen leaves its busy state
 * whether the call succeeds or throws. The chat-event path reads companion state before counting
 * the chat, so its event type reflects the earlier state. The animation-scale flow registers its
 * observer only while being collected.
 */
package app.chat.ui3

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.route.ChatRoute
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentLifeEngine
import com.misatia.chat.data.AgentMomentsEngine
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.AppDiagnostics
import com.misatia.chat.data.CompanionStore
import com.misatia.chat.data.FaceStore
import com.misatia.chat.data.ImageModelSlot
import com.misatia.chat.data.InteractionEvent
import com.misatia.chat.data.MemoryExtractor
import com.misatia.chat.data.MomentsStore
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.RelationshipStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.api.AccountApi
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import app.chat.ui5.ChatMessage

/** Suspend bodies behind the chat screens' actions. */
object ChatActionsCoroutine {

    /**
     * Mirrors a session's stored records into the records state for as long as the caller's
     * coroutine keeps collecting; the call does not return while the flow is live.
     */
    suspend fun sessionRecords(
        route: ChatRoute,
        context: Context,
        agentId: String,
        sessionId: String,
        chatStore: ChatStore,
        peer: String,
        records: MutableState<List<ChatRecord>>
    ) {
        // Temporary chats have no stored session, so nothing is collected and records keeps
        // whatever it already holds.
        if (route.temporary) return
        // Each snapshot replaces the whole list, so removals in storage show up too. The id joins
        // timestamp, position and content hash: a record with ts 1000 at index 2 becomes "1000_2|"
        // followed by the hash of its content.
        SessionStore.recordsFlow(context, agentId, sessionId).collect { snapshot ->
            records.value = snapshot.mapIndexed { idx, r ->
                ChatRecord(
                    id = "${r.ts}_$idx|${r.content.hashCode()}",
                    sender = if (r.role == "user") chatStore.userName else peer,
                    text = r.content,
                    time = "",
                    isSelf = r.role == "user"
                )
            }
        }
    }

    suspend fun recordChatEvent(
        context: Context,
        agentId: String,
        userText: String,
        records: State<List<ChatMessage>>
    ) {
        // The event type is chosen before addChat runs, so it reflects the companion state from
        // before this message. This read is not inside runCatching, so a failure here propagates
        // to the caller.
        val before = run {
            val s = CompanionStore.flow(context, agentId).first()
            val mc = s.chatCount
            val today = java.util.Calendar.getInstance()
            // Builds a yyyymmdd number; Calendar.MONTH counts from zero, hence the +1. For
            // example, year Y, month index 2 and day 12 give Y*10000 + 312.
            val key = (today.get(java.util.Calendar.YEAR) * 10000 + (today.get(java.util.Calendar.MONTH) + 1) * 100 + today.get(java.util.Calendar.DAY_OF_MONTH)).toLong()
            // A count of zero or less wins over the day check, so the very first chat is never
            // reported as NEW_DAY.
            when {
                mc <= 0L -> InteractionEvent.FIRST_CHAT
                s.lastChatDay != key -> InteractionEvent.NEW_DAY
                else -> InteractionEvent.USER_REPLY
            }
        }
        // Each step is wrapped on its own, so a failing step is silently dropped and the later
        // steps still run.
        runCatching { CompanionStore.addChat(context, agentId) }
        runCatching { RelationshipStore.recordEvent(context, agentId, before) }
        runCatching { AgentLifeEngine.afterChat(context, agentId, userText) }
        // Receives the message list as it stands now, converted to chat records.
        runCatching { MemoryExtractor.maybeExtract(context, agentId, records.value.toChatRecords()) }
    }

    suspend fun publishMoment(
        context: Context,
        authorId: String,
        text: String,
        accountState: State<AccountState>,
        imagePath: State<String?>
    ) {
        // A failure in either publish or scheduleReply ends up only in the diagnostics log; the
        // caller sees no error.
        runCatching {
            val id = MomentsStore.publish(
                context,
                text,
                imagePath.value,
                accountState.value.token.takeIf { it.isNotBlank() },
                authorId
            )
            // Runs only after publish has returned an id.
            AgentMomentsEngine.scheduleReply(context, id)
        }.onFailure { AppDiagnostics.record(context, "moment_publish_error: ${it.message}") }
    }

    suspend fun registerAccount(
        context: Context,
        onDone: () -> Unit,
        email: MutableState<String>,
        password: MutableState<String>,
        code: MutableState<String>,
        emailNotice: MutableState<String>,
        loading: MutableState<Boolean>
    ) {
        try {
            // Sends the current email, code and password values; the login is stored only if this
            // call returns.
            val resp = AccountApi.register(email.value, code.value, password.value)
            AccountStore.onLogin(
                context,
                resp.email,
                resp.token,
                resp.role,
                resp.createdAt,
                resp.plan,
                resp.planExpiresAt
            )
            AccountStore.refresh(context)
            // Called only after both the login and the refresh have succeeded.
            onDone()
        } catch (e: Exception) {
            // Shows the exception message, or a fixed fallback notice when the message is null.
            emailNotice.value = e.message ?: "注册失败，请重试"
        } finally {
            loading.value = false
        }
    }

    /** Runs [block] while holding the mutex, after cancelling any lower-priority holder. */
    suspend fun <R> mutate(
        scope: CoroutineScope,
        priority: MutatePriority,
        mutatorMutex: MutatorMutex,
        block: suspend () -> R
    ): R {
        // The library's MutatorMutex.mutate, which R8 had inlined here (it reaches private
        // members); the scope's Job is the one mutate runs under.
        return mutatorMutex.mutate(priority) { block() }
    }

    /** Emits the animator duration scale each time the observed setting changes. */
    fun animationScaleFlow(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        changes: Channel<Unit>,
        context: Context
    ): Flow<Float> = flow {
        // Registration happens when collection starts, not when the flow is created.
        resolver.registerContentObserver(uri, false, observer)
        try {
            // Emits once per item received from changes. Nothing is emitted before the first item,
            // and the loop ends when the channel closes.
            for (change in changes) {
                // Reads through the context's resolver and falls back to 1.0 when the setting is
                // absent.
                emit(Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f))
            }
        } finally {
            // Runs on channel close, on cancellation or on any error, so the observer never
            // outlives the collection.
            resolver.unregisterContentObserver(observer)
        }
    }

    suspend fun addPersona(
        context: Context,
        generated: Persona,
        savedPersonaId: MutableState<String?>,
        phase: MutableState<String?>,
        detailView: MutableState<Persona?>,
        slotMessage: MutableState<String>
    ) {
        // The saved persona's id can differ from the generated one, and every later step uses the
        // saved id.
        val persona = PersonaStore.saveGenerated(context, generated)
        savedPersonaId.value = persona.id
        // Moves face data keyed by the generated id over to the saved id.
        FaceStore.migrate(context, generated.id, persona.id)
        val added = AddedAgent(persona.id, persona.name)
        // A false result gives a toast about an existing contact with the same name; in both cases
        // the persona stays saved.
        val ok = AgentStore.add(context, added)
        Toast.makeText(
            context,
            if (ok) "${persona.name} 已添加到通讯录" else "通讯录里已经有同名「${persona.name}」，未重复添加",
            Toast.LENGTH_SHORT
        ).show()
        // Clears the generation phase and detail view, closing the detail screen.
        phase.value = null
        detailView.value = null
        slotMessage.value = "再摇一次，遇见下一位"
    }

    suspend fun saveApiConfig(
        context: Context,
        models: State<List<ImageModelSlot>>,
        model: State<String>,
        enabled: State<Boolean>,
        baseUrl: State<String>,
        status: MutableState<String>,
        saving: MutableState<Boolean>
    ) {
        try {
            val store = SettingsStore
            // Starts from the stored "siliconflow" config so that fields not set here keep their
            // stored values.
            val config = store.readApiConfig(context, "siliconflow")
            val updated = config.copy(
                imageModels = models.value,
                imageRules = model.value,
                imageRouterEnabled = enabled.value,
                imageRouterModel = baseUrl.value
            )
            store.saveApiConfig(context, "siliconflow", updated)
            status.value = "已保存 ✓"
        } catch (e: Exception) {
            status.value = "保存失败，请重试"
        } finally {
            saving.value = false
        }
    }

    /**
     * ModelSettingsAction's save (kind 0) as a launchable block: [saveApiConfig] with the image
     * models, rules, router switch, router model, status and saving states in the action's order.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    operator fun invoke(
        context: Context, models: MutableState<*>, rules: MutableState<*>, enabled: MutableState<*>, routerModel: MutableState<*>,
        status: MutableState<*>, saving: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?,
    ): suspend (CoroutineScope) -> Unit = {
        saveApiConfig(
            context, models as State<List<ImageModelSlot>>, rules as State<String>, enabled as State<Boolean>,
            routerModel as State<String>, status as MutableState<String>, saving as MutableState<Boolean>,
        )
    }
}

