package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.ui5.ChatMessage
import com.misatia.chat.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The chat screen's 重新生成 for a message id as HomeScreenContent builds it: ChatListContent's
 * kind 0, with the chat's states put where MainActivity.streamReply reads them.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ChatActivityCallback(
    activity: MainActivity, cache: m1.w_2, cacheKey: String, messagesState: MutableState<*>,
    streamingState: MutableState<*>, idCounterState: MutableState<*>, scope: CoroutineScope,
    busyState: MutableState<*>, context: Context, agentId: String, route: Any?, sessionId: String,
): ChatListContent = ChatListContent(
    activity, cache as SnapshotStateMap<String, List<ChatMessage>>, cacheKey,
    messagesState as MutableState<List<ChatMessage>>, streamingState as MutableState<Job?>,
    idCounterState as MutableState<Long>, scope, busyState, context, agentId, route, sessionId,
)
