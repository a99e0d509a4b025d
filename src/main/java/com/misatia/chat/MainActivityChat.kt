package com.misatia.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.util.TraceCompat
import app.chat.ui3.ChatActionsCoroutine
import app.chat.ui3.ReplyFinalizer
import app.chat.ui5.AudioPlaybackCoroutine
import app.chat.ui5.ChatFile
import app.chat.ui5.ChatMessage
import app.chat.ui5.MemberRole
import app.chat.ui5.MessageType
import app.route.ChatRoute
import com.misatia.chat.data.AgentModelStore
import com.misatia.chat.data.ChatRepository
import com.misatia.chat.data.InnerThoughtSanitizer
import com.misatia.chat.data.LocalEngine
import com.misatia.chat.data.LocalReminderStore
import com.misatia.chat.data.ReminderChatHook
import com.misatia.chat.data.ReminderChatPlan
import com.misatia.chat.data.ReplyQuality
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.StickerStore
import com.misatia.chat.data.TokenUsageStore
import com.misatia.chat.data.TtsEngine
import com.misatia.chat.data.VoiceProfileStore
import com.misatia.chat.data.models.ChatRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import com.misatia.chat.data.AgentIntentEngine
import com.misatia.chat.data.ImageEngine
import com.misatia.chat.data.ImageTask
import com.misatia.chat.data.PhotoContext
import com.misatia.chat.data.resolveWantsSelfie
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.random.Random

// The one-to-one chat's send path, as the chat screen's callbacks call it: the chat state they
// capture (route, scope, activity, the per-session message cache and its key, the message list,
// the agent and session ids, the id counter, the busy flag and the running reply job) comes first,
// then what the user sent.

/** Sticker marker the reply ends with when the model sends one: 「[表情:标签]」 (LocalEngine.stickerSnippet). */
private val STICKER_MARKER = Regex("""[\[【]表情[:：]([^\]】\n]+)[\]】]""")

/** The message time as the chat shows it next to the day (formatTime), e.g. "10:01". */
fun MainActivity.Companion.defaultAuthorName(): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

/**
 * Sends one user message: text, optionally a voice recording ([audioPath], [durationMs]), an
 * image ([imagePath], sent to a vision model), a file ([file]) and a quoted message ([quote]).
 * The message and an empty agent placeholder are appended to the list and the cache; a reminder
 * the text asks for is set, and the reply is streamed into the placeholder by [streamReply].
 */
fun MainActivity.Companion.sendMessage(
    route: Any?,
    scope: CoroutineScope,
    activity: MainActivity,
    cache: SnapshotStateMap<*, *>,
    cacheKey: String,
    messagesState: MutableState<*>,
    context: Context,
    agentId: String,
    idCounterState: MutableState<*>,
    busyState: MutableState<*>,
    sessionId: String,
    streamingState: MutableState<*>,
    text: String,
    audioPath: String? = null,
    durationMs: Long = 0L,
    imagePath: String?,
    file: ChatFile? = null,
    quote: ChatMessage? = null,
) {
    @Suppress("UNCHECKED_CAST") val store = cache as SnapshotStateMap<String, List<ChatMessage>>
    @Suppress("UNCHECKED_CAST") val messages = messagesState as MutableState<List<ChatMessage>>
    @Suppress("UNCHECKED_CAST") val idCounter = idCounterState as MutableState<Long>
    @Suppress("UNCHECKED_CAST") val streaming = streamingState as MutableState<Job?>
    val now = System.currentTimeMillis()
    val time = defaultAuthorName()
    // History is what came before this message; the message itself goes out as the prompt.
    val history = TraceCompat.toChatRecords(messages.value)
    val userId = idCounter.value + 1L
    val placeholderId = idCounter.value + 2L
    idCounter.value = placeholderId
    val type = when {
        audioPath != null -> MessageType.VOICE
        file != null -> MessageType.FILE
        imagePath != null -> MessageType.IMAGE
        else -> MessageType.TEXT
    }
    val userMessage = ChatMessage(
        id = userId, role = MemberRole.USER, text = text, time = time, ts = now, type = type,
        audioPath = audioPath, durationMs = durationMs, imagePath = imagePath,
        filePath = file?.path, fileName = file?.name, fileMimeType = file?.mimeType, fileSize = file?.size ?: 0L,
        quoteMessageId = quote?.id,
        quoteAuthor = quote?.let { if (it.role == MemberRole.USER) "我" else (route as ChatRoute).agentName },
        quoteText = quote?.text, quoteType = quote?.type, quoteFileName = quote?.fileName,
        quoteImagePath = quote?.imagePath, quoteAudioPath = quote?.audioPath,
    )
    val placeholder = ChatMessage(id = placeholderId, role = MemberRole.AGENT, text = "", time = time, ts = now)
    messages.value = messages.value + userMessage + placeholder
    store.put(cacheKey, messages.value)
    scope.launch {
        // A reminder the text asks for is set here, and the model is told (hidden from the list)
        // whether it was, so its reply matches.
        val plan = ReminderChatHook.plan(text)
        val created = plan is ReminderChatPlan.Create && plan.intent.remindAt > 0 && runCatching {
            val intent = plan.intent
            // The parser gives seconds; the store schedules milliseconds.
            LocalReminderStore.add(
                context, intent.content, intent.remindAt * 1000L,
                repeatUnit = intent.repeatUnit, repeatInterval = intent.repeatInterval,
                weekdays = intent.weekdays, monthDay = intent.monthDay,
                alarm = intent.lunarFlag, leadDays = intent.preEventOffset,
            )
        }.isSuccess
        val note = ReminderChatHook.systemNote(plan, true, created)
        val prompt = if (note == null) text else "$text\n\n$note"
        streamReply(
            scope, busyState, context, agentId, store, cacheKey, route, sessionId, activity,
            messages, idCounter, streaming, history, prompt, imagePath, placeholderId,
        )
    }
}

/**
 * Streams the agent's reply to [promptText] (and the image at [promptImagePath]) into the
 * placeholder [placeholderId]: each chunk shows at once (ReplyFinalizer); at the end the inner
 * thought is split off, a sticker marker becomes a sticker message, the token usage is recorded
 * and kept on the reply, and the list is cached and, unless the chat is temporary, saved to the
 * session, followed by the post-chat bookkeeping (companion, relationship, life, memory). A failed
 * request shows its message in the placeholder; a stopped one removes it.
 */
@Suppress("UNUSED_PARAMETER")
fun MainActivity.Companion.streamReply(
    scope: CoroutineScope,
    busyState: MutableState<*>,
    context: Context,
    agentId: String,
    store: SnapshotStateMap<String, List<ChatMessage>>,
    cacheKey: String,
    route: Any?,
    sessionId: String,
    activity: MainActivity,
    messages: MutableState<List<ChatMessage>>,
    idCounter: MutableState<Long>,
    streaming: MutableState<Job?>,
    history: List<ChatRecord>,
    promptText: String,
    promptImagePath: String?,
    placeholderId: Long,
) {
    @Suppress("UNCHECKED_CAST") val busy = busyState as MutableState<Boolean>
    busy.value = true
    streaming.value = scope.launch {
        val buffer = StringBuilder()
        val finished = Ref.BooleanRef()
        var usage: LocalEngine.ProviderUsage? = null
        val failure = try {
            ChatRepository.sendStream(context, agentId, history, promptText, promptImagePath) { usage = it as? LocalEngine.ProviderUsage }
                .collect(ReplyFinalizer(buffer, finished, store, cacheKey, busy, messages, placeholderId))
            null
        } catch (e: CancellationException) {
            // A stopped reply leaves nothing: its placeholder goes, unsaved.
            busy.value = false
            messages.value = messages.value.filter { it.id != placeholderId }
            store.put(cacheKey, messages.value)
            throw e
        } catch (e: Exception) {
            e
        }
        busy.value = false
        val raw = buffer.toString()
        val thought = InnerThoughtSanitizer.splitThought(raw).thought
        var reply = ReplyQuality.clean(InnerThoughtSanitizer.visibleReply(raw))
        val stickerTag = STICKER_MARKER.find(reply)?.groupValues?.get(1)?.trim()
        reply = ReplyQuality.clean(STICKER_MARKER.replace(reply, ""))
        val sticker = stickerTag?.let { StickerStore.match(context, agentId, it) }
        reply = when {
            failure != null && reply.isEmpty() -> failure.message ?: failure.toString()
            failure == null && sticker == null && ReplyQuality.isEffectivelyEmpty(reply) -> ReplyQuality.fallback()
            else -> reply
        }
        val entry = if (failure == null) runCatching {
            val config = AgentModelStore.resolve(context, agentId, promptImagePath != null)
            val u = usage
            if (u != null) TokenUsageStore.recordActual(context, config.provider, config.model, u.promptTokens, u.completionTokens)
            else TokenUsageStore.record(context, config.provider, config.model, promptText, raw)
        }.getOrNull() else null
        // A spoken reply (语音回复): every reply ("all") or about one in five ("rare"), in the agent's voice.
        val mode = if (failure == null) SettingsStore.ttsReplyModeFlow(context).first() else "off"
        val voicePath = if (mode == "all" || (mode == "rare" && Random.nextInt(5) == 0)) runCatching {
            TtsEngine.synthesize(context, SettingsStore.readApiConfig(context), reply, VoiceProfileStore.voiceFor(context, agentId))
        }.getOrNull() else null
        val stickerMessage = sticker?.let {
            idCounter.value = idCounter.value + 1L
            ChatMessage(
                id = idCounter.value, role = MemberRole.AGENT, text = "", time = MainActivity.defaultAuthorName(),
                ts = System.currentTimeMillis(), type = MessageType.IMAGE, imagePath = it.path,
            )
        }
        messages.value = messages.value.map { message ->
            if (message.id != placeholderId) message
            else message.copy(
                text = reply, innerThought = thought,
                tokenCount = entry?.let { it.promptTokens + it.completionTokens } ?: 0L,
                tokenCost = entry?.costYuan ?: 0.0, audioPath = voicePath,
            )
        } + listOfNotNull(stickerMessage)
        store.put(cacheKey, messages.value)
        messages.value.firstOrNull { voicePath != null && it.id == placeholderId }?.let {
            AudioPlaybackCoroutine(it, mutableStateOf(null), mutableStateOf(true), mutableStateOf(null), 1).invoke(this)
        }
        if (!(route as ChatRoute).temporary) {
            SessionStore.saveRecords(context, agentId, TraceCompat.toChatRecords(messages.value), sessionId)
            if (failure == null) ChatActionsCoroutine.recordChatEvent(context, agentId, promptText, messages)
        }
        if (failure == null) sendChatPhoto(context, agentId, store, cacheKey, route, sessionId, messages, idCounter, promptText, reply)
    }
}

/**
 * 聊天配图: with an image service set, the agent decides after its reply whether to send a photo
 * (AgentIntentEngine.decideChatPhoto); if so a picture message is drawn from the chat's scene
 * (a selfie when the decision or the image router says so), shown as pending while it is made,
 * and kept as failed, with the reason, when it can't be; 重新配图 draws it again.
 */
private suspend fun sendChatPhoto(
    context: Context, agentId: String, store: SnapshotStateMap<String, List<ChatMessage>>, cacheKey: String,
    route: Any?, sessionId: String, messages: MutableState<List<ChatMessage>>, idCounter: MutableState<Long>,
    userText: String, reply: String,
) {
    if (!ImageEngine.hasImageService(context)) return
    val decision = AgentIntentEngine.decideChatPhoto(context, agentId, userText, reply) ?: return
    if (decision.action != "send") return
    val selfie = when (decision.photoKind) {
        "selfie" -> true
        "scene" -> false
        else -> coroutineScope { resolveWantsSelfie(context, reply, userText, reply) } ?: PhotoContext.wantsSelfie(userText, reply)
    }
    val prompt = PhotoContext.buildPrompt(userText, reply, reply, selfie) + decision.photoNote.let { if (it.isBlank()) "" else "\n$it" }
    val purpose = if (selfie) "AI 本人" else "风景/非人物"
    idCounter.value = idCounter.value + 1L
    val id = idCounter.value
    fun save(update: (ChatMessage) -> ChatMessage) {
        messages.value = messages.value.map { if (it.id == id) update(it) else it }
        store.put(cacheKey, messages.value)
    }
    messages.value = messages.value + ChatMessage(
        id = id, role = MemberRole.AGENT, text = "", time = MainActivity.defaultAuthorName(), ts = System.currentTimeMillis(),
        type = MessageType.IMAGE, pendingImage = true, imagePrompt = prompt, imagePurpose = purpose,
    )
    store.put(cacheKey, messages.value)
    val generated = runCatching {
        ImageEngine.generateWithRetry(context, ImageTask(prompt, purpose, "聊天配图", vertical = true, agentId = agentId, contextAware = true, selfie = selfie))
    }
    val result = generated.getOrNull()
    save {
        if (result == null) it.copy(pendingImage = false, imageFailed = true, imageFailReason = generated.exceptionOrNull()?.message ?: "配图失败")
        else it.copy(pendingImage = false, imagePath = result.file.absolutePath, imageModel = result.model)
    }
    if (!(route as ChatRoute).temporary) SessionStore.saveRecords(context, agentId, TraceCompat.toChatRecords(messages.value), sessionId)
}
