package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.history.HistoryMapper
import app.chat.ui5.ChatMessage
import app.chat.ui5.MemberRole
import com.misatia.chat.MainActivity
import com.misatia.chat.defaultAuthorName
import com.misatia.chat.streamReply
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The chat screen's 重新生成 for a message id (the same steps as the left-out ChatListContent's
 * kind 0): only the last message, when it is the agent's reply, is answered again. The running
 * reply job is cancelled, the reply is replaced by an empty placeholder and the last user
 * message is sent again through MainActivity.streamReply, with the messages before it as history.
 */
@Suppress("UNCHECKED_CAST")
class ChatActivityCallback(
    val activity: MainActivity,
    val cache: m1.w_2,
    val cacheKey: String,
    val messagesState: MutableState<*>,
    val streamingState: MutableState<*>,
    val idCounterState: MutableState<*>,
    val scope: CoroutineScope,
    val busyState: MutableState<*>,
    val context: Context,
    val agentId: String,
    val route: Any?,
    val sessionId: String,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val messageId = p1 as Long
        val messages = messagesState as MutableState<List<ChatMessage>>
        val streaming = streamingState as MutableState<Job?>
        val idCounter = idCounterState as MutableState<Long>
        val idx = messages.value.indexOfFirst { it.messageId == messageId }
        if (idx < 0 || idx != messages.value.lastIndex || messages.value[idx].role != MemberRole.AGENT) return
        val truncated = messages.value.take(idx)
        val userIdx = truncated.indexOfLast { it.role == MemberRole.USER }
        if (userIdx < 0) return
        val userMessage = truncated[userIdx]
        val history = HistoryMapper.toChatRecords(truncated.take(userIdx))
        streaming.value?.cancel(null)
        val newId = idCounter.value + 1L
        idCounter.value = newId
        val placeholder = ChatMessage(
            id = newId, role = MemberRole.AGENT, text = "",
            time = MainActivity.defaultAuthorName(), ts = System.currentTimeMillis(),
        )
        messages.value = truncated.take(userIdx + 1) + placeholder
        val store = cache as SnapshotStateMap<String, List<ChatMessage>>
        store.put(cacheKey, messages.value)
        MainActivity.streamReply(
            scope, busyState, context, agentId, store, cacheKey, route, sessionId, activity,
            messages, idCounter, streaming, history, userMessage.text, userMessage.imagePath, newId,
        )
    }
}
