package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.history.HistoryMapper
import app.chat.ui5.ChatMessage
import app.route.ChatRoute
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.models.ChatRecord
import com.misatia.chat.push.AgentNotifier
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Loads the chat's session when it opens (the left-out ChatActionCoroutine's loadRecords): the
 * stored records (none for a temporary chat) merged under what the cache already holds for the
 * session, into the list and the cache; then the loaded flag is set and, for a saved chat, the
 * agent is marked as the one being chatted with.
 */
@Suppress("UNCHECKED_CAST")
class SessionLoadEffect(
    val route: Any?,
    val context: Context,
    val agentId: String,
    val sessionId: String,
    val cache: m1.w_2,
    val cacheKey: String,
    val messagesState: MutableState<*>,
    val loadedState: MutableState<*>,
    val activeAgentState: MutableState<*>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val chat = route as ChatRoute
        val persisted = if (chat.temporary) emptyList() else SessionStore.recordsFlow(context, agentId, sessionId).first()
        val stored = loadedMessages(persisted)
        val cached = cache[cacheKey] as List<ChatMessage>? ?: emptyList()
        val merged = if (cached.isNotEmpty()) HistoryMapper.mergeChatRecords(cached, stored) else stored
        (messagesState as MutableState<List<ChatMessage>>).value = merged
        cache[cacheKey] = merged
        (loadedState as MutableState<Boolean>).value = true
        if (chat.temporary) return
        (activeAgentState as MutableState<String?>).value = agentId
        AgentNotifier.markActive(agentId)
    }

    companion object {
        /** Ids of loaded messages count down from -1, so they never meet the sent ones (counted up). */
        private val loadedIds = AtomicLong(0)

        fun loadedMessages(records: List<ChatRecord>): List<ChatMessage> =
            HistoryMapper.fromChatRecords(records).map { it.copy(id = loadedIds.decrementAndGet()) }
    }
}
