package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.history.HistoryMapper
import app.chat.ui5.ChatMessage
import app.chat.ui5.MessageType
import app.route.ChatRoute
import com.misatia.chat.data.ImageEngine
import com.misatia.chat.data.ImageTask
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The chat screen's actions on one message id (the left-out VoiceRecordUpdater's three paths):
 * kind 0 转文字 puts a voice message's transcript into its text, 1 (the constructor without a
 * kind) deletes the message, 2 draws a failed chat picture again from its prompt. Each change is
 * cached and, unless the chat is temporary, saved to the session.
 */
@Suppress("UNCHECKED_CAST")
class ChatMessageCallback(
    val scope: CoroutineScope,
    val messagesState: MutableState<*>,
    val cache: m1.w_2,
    val cacheKey: String,
    val route: Any?,
    val context: Context,
    val agentId: String,
    val sessionId: String,
    val kind: Int,
) : (Any?) -> Unit {

    /** kind 1, the delete path. */
    constructor(
        cache: m1.w_2, cacheKey: String, route: Any?, scope: CoroutineScope, messagesState: MutableState<*>,
        context: Context, agentId: String, sessionId: String,
    ) : this(scope, messagesState, cache, cacheKey, route, context, agentId, sessionId, 1)

    private val messages get() = messagesState as MutableState<List<ChatMessage>>

    override fun invoke(p1: Any?) {
        val messageId = p1 as Long
        when (kind) {
            0 -> {
                val audioPath = messages.value.firstOrNull { it.messageId == messageId && it.type == MessageType.VOICE }?.audioPath
                if (audioPath.isNullOrBlank()) return
                scope.launch {
                    transcribeAndSave(
                        this, cache as SnapshotStateMap<String, List<ChatMessage>>, cacheKey, route, context, agentId,
                        sessionId, audioPath, messages, messageId,
                    )
                }
            }
            1 -> {
                messages.value = messages.value.filter { it.messageId != messageId }
                save()
            }
            else -> {
                val message = messages.value.firstOrNull { it.messageId == messageId } ?: return
                if (message.imagePrompt.isBlank()) return
                val purpose = message.imagePurpose.ifBlank { "聊天配图" }
                scope.launch {
                    val generated = runCatching {
                        ImageEngine.generateWithRetry(
                            context, ImageTask(
                                message.imagePrompt, purpose, "聊天配图重试", vertical = true, agentId = agentId,
                                contextAware = true, selfie = purpose == "AI 本人",
                            ),
                        )
                    }
                    val result = generated.getOrNull()
                    messages.value = messages.value.map {
                        if (it.messageId != messageId) it
                        else if (result == null) it.copy(imageFailed = true, imageFailReason = generated.exceptionOrNull()?.message ?: "重试失败，请稍后再试")
                        else it.copy(type = MessageType.IMAGE, imagePath = result.file.absolutePath, imageModel = result.model, imageFailed = false, imageFailReason = "")
                    }
                    save()
                }
            }
        }
    }

    private fun save() {
        cache.put(cacheKey, messages.value)
        if ((route as ChatRoute).temporary) return
        val records = HistoryMapper.toChatRecords(messages.value)
        scope.launch { SessionStore.saveRecords(context, agentId, records, sessionId) }
    }
}
