package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.util.TraceCompat
import app.chat.ui5.ChatMessage
import app.route.ChatRoute
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Keeps an open saved chat in step with its stored session: records written while it is shown
 * (by the agent on its own, a letter, another screen) are merged into the list and the cache.
 */
@Suppress("UNCHECKED_CAST")
class SessionRefreshEffect(
    val route: Any?,
    val context: Context,
    val agentId: String,
    val sessionId: String,
    val cache: m1.w_2,
    val cacheKey: String,
    val messagesState: MutableState<*>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if ((route as ChatRoute).temporary) return
        val messages = messagesState as MutableState<List<ChatMessage>>
        SessionStore.recordsFlow(context, agentId, sessionId).distinctUntilChanged().collect { records ->
            val merged = TraceCompat.mergeChatRecords(messages.value, app.chat.util.RecordLists.prepare(records))
            if (merged.size != messages.value.size) {
                messages.value = merged
                cache[cacheKey] = merged
            }
        }
    }
}
