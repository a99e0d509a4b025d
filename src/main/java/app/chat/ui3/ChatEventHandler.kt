package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The chat screen's two send callbacks (kind 0 a typed message, 1 a voice message) as
 * HomeScreenContent builds them: TranscriptSendHandler, with the chat's states put where
 * MainActivity.sendMessage reads them: the id counter (selectionState), the busy flag (busyState)
 * and the running reply job (pendingState).
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ChatEventHandler(
    route: Any?,
    scope: CoroutineScope,
    activity: MainActivity,
    cache: m1.w_2,
    cacheKey: String,
    messagesState: MutableState<*>,
    context: Context,
    agentId: String,
    pendingState: MutableState<*>,
    selectionState: MutableState<*>,
    sessionId: String,
    busyState: MutableState<*>,
    kind: Int,
): TranscriptSendHandler = TranscriptSendHandler(
    route, scope, activity, cache, cacheKey, messagesState as MutableState<Any?>, context, agentId,
    selectionState as MutableState<Any?>, busyState as MutableState<Any?>, sessionId,
    pendingState as MutableState<Any?>, kind,
)
