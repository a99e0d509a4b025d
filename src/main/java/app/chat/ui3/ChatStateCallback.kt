package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.util.TraceCompat
import app.chat.ui5.ChatMessage
import app.chat.ui5.MemberRole
import app.route.ChatRoute
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The chat screen's 撤回 for a message id: the user's message is taken back together with the
 * agent's answer to it (the agent messages after it up to the next user message); a reply still
 * being written is stopped first. The list is cached and, unless the chat is temporary, saved.
 */
@Suppress("UNCHECKED_CAST")
class ChatStateCallback(
    val cache: m1.w_2,
    val cacheKey: String,
    val route: Any?,
    val scope: CoroutineScope,
    val messagesState: MutableState<*>,
    val streamingState: MutableState<*>,
    val context: Context,
    val agentId: String,
    val sessionId: String,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val messageId = p1 as Long
        val messages = messagesState as MutableState<List<ChatMessage>>
        val idx = messages.value.indexOfFirst { it.messageId == messageId }
        if (idx < 0 || messages.value[idx].role != MemberRole.USER) return
        var end = idx + 1
        while (end < messages.value.size && messages.value[end].role == MemberRole.AGENT) end++
        // Only a reply to this message can still be running: it is the last one answered.
        if (end == messages.value.size) (streamingState.value as Job?)?.cancel(null)
        messages.value = messages.value.take(idx) + messages.value.drop(end)
        cache.put(cacheKey, messages.value)
        if (!(route as ChatRoute).temporary) {
            val records = TraceCompat.toChatRecords(messages.value)
            scope.launch { SessionStore.saveRecords(context, agentId, records, sessionId) }
        }
    }
}
