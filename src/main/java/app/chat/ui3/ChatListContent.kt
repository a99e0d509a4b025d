/*
 * Serves as a one-argument callback with two uses chosen by [kind]. Under kind 0 it takes a
 * message id and, if that message is the last one and comes from the agent, replaces it with an
 * empty agent placeholder, saves the list under the session id and starts a new streamed reply to
 * the preceding user message. Under kind 1 it takes a LazyListScope and adds one item per message
 * row, or a single empty-state item. Each constructor fixes the kind, and the field names fit only
 * kind 0.
 */
package app.chat.ui3

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.chat.history.HistoryMapper
import app.chat.misc.KeySelector
import app.chat.rows.MessageRows
import app.chat.ui5.ChatMessage
import app.chat.ui.EmptyChatContent
import app.chat.ui5.MemberRole
import app.chat.ui.MessageItemContent
import app.chat.ui2.ItemKeyLambda
import app.chat.ui2.ItemTypeLambda
import com.misatia.chat.MainActivity
import com.misatia.chat.defaultAuthorName
import com.misatia.chat.streamReply
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * kind 0: regenerates the agent reply for a message id when it is the last message.
 * kind 1: fills the message LazyColumn, or shows the empty item.
 */
class ChatListContent private constructor(
    val kind: Int,
    val activity: Any?,
    val listState: Any?,
    val sessionId: String,
    val messagesState: MutableState<*>,
    val streamingState: Any?,
    val idCounterState: Any?,
    val scope: Any?,
    val seedStateHolder: Any?,
    val ctx: Any?,
    val inputText: Any?,
    val newCtxCreated: Any?,
    val agentId: Any?,
) : Function1<Any?, Unit> {

    constructor(
        activity: MainActivity, listState: SnapshotStateMap<String, List<ChatMessage>>,
        sessionId: String, messagesState: MutableState<List<ChatMessage>>,
        streamingState: MutableState<Job?>, idCounterState: MutableState<Long>,
        scope: CoroutineScope, seedStateHolder: MutableState<*>,
        ctx: Context, inputText: String, newCtxCreated: Any?, agentId: String,
    ) : this(0, activity, listState, sessionId, messagesState, streamingState, idCounterState,
        scope, seedStateHolder, ctx, inputText, newCtxCreated, agentId)

    /**
     * Arguments land in the shared fields out of order: activity gets the message list, listState
     * the Bitmap, sessionId the agent id, agentId the editAgent callback, and so on. The kind 1
     * branch casts each field back to the type placed there.
     */
    constructor(
        personaHandler: List<*>, agentId: String, capturedThoughts: Bitmap?,
        avatarPick: Function1<*, *>?, editAgent: Function1<*, *>?,
        announcePersona: Function1<*, *>?, saveRefPhoto: Function1<*, *>?,
        changePersona: Function1<*, *>?, openVfD: Function0<*>?,
        doSaveTimer: Function0<*>?, resetAvatar: State<*>?,
        saveMaxRecent: MutableState<*>,
    ) : this(1, personaHandler, capturedThoughts, agentId, saveMaxRecent, announcePersona, saveRefPhoto,
        openVfD, changePersona, doSaveTimer, avatarPick, resetAvatar, editAgent)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val store = listState as SnapshotStateMap<String, List<ChatMessage>>
                val streaming = streamingState as MutableState<Job?>
                val idCounter = idCounterState as MutableState<Long>
                val messageId = p1 as Long
                val msgs = messagesState as MutableState<List<ChatMessage>>
                val idx = msgs.value.indexOfFirst { it.messageId == messageId }
                // Only the newest message can be regenerated, and only if it comes from the agent;
                // an unknown id (idx -1) or an older message leaves everything unchanged. Example:
                // for [U1, A1, U2, A2] and A2's id, idx 3 equals lastIndex, so it proceeds.
                if (idx < 0 || idx != msgs.value.lastIndex || msgs.value[idx].role != MemberRole.AGENT) return
                val truncated = msgs.value.take(idx)
                val userIdx = truncated.indexOfLast { it.role == MemberRole.USER }
                // truncated drops the agent message, here giving [U1, A1, U2]; userIdx finds U2 at
                // 2. With no user message before the reply, nothing is done.
                if (userIdx < 0) return
                val userMsg = truncated[userIdx]
                val kept = truncated.take(userIdx + 1)
                // kept ends at the prompting user message ([U1, A1, U2]), while history stops
                // before it ([U1, A1]); the prompt itself goes separately as promptText and
                // promptImagePath.
                val history = HistoryMapper.toChatRecords(truncated.take(userIdx))
                streaming.value?.cancel(null)
                // Any running reply job is cancelled first. newId is read before the increment, so
                // it equals the counter's new value; with the counter at 41, both become 42.
                val newId = idCounter.value + 1L
                idCounter.value = idCounter.value + 1L
                val placeholder = ChatMessage(
                    id = newId, role = MemberRole.AGENT, text = "",
                    time = MainActivity.defaultAuthorName(), ts = System.currentTimeMillis(),
                )
                // The empty placeholder becomes the last message, and the same list is written to
                // the session map under sessionId, so both hold it before streamReply, which
                // receives newId, begins.
                msgs.value = kept + placeholder
                val updated = msgs.value
                store.put(sessionId, updated)
                val promptText = userMsg.text
                val promptImagePath = userMsg.imagePath
                MainActivity.streamReply(
                    scope as CoroutineScope, seedStateHolder as MutableState<*>, ctx as Context,
                    inputText as String, store, sessionId, newCtxCreated, agentId as String,
                    activity as MainActivity, msgs, idCounter, streaming, history,
                    promptText, promptImagePath, newId,
                )
            }
            else -> {
                val messageList = activity as List<ChatMessage>
                val listScope = p1 as LazyListScope
                // An empty list falls through to the single item keyed "empty"; a non-empty one
                // returns early after adding its rows.
                if (messageList.isNotEmpty()) {
                    // id of the newest agent message, if any
                    val lastAgentId = messageList.lastOrNull { it.role == MemberRole.AGENT }?.messageId
                    val rows = MessageRows(messageList)
                    val keySelector = KeySelector(8)
                    // The item count comes from the row model rather than from the message list,
                    // and the key and content-type lambdas are given the same rows.
                    val count = rows.rowCount()
                    val key = ItemKeyLambda(keySelector, 3, rows)
                    val contentType = ItemTypeLambda(1, rows)
                    val itemContent = MessageItemContent(
                        rows, sessionId, listState as Bitmap?,
                        inputText as Function1<*, *>?, agentId as Function1<*, *>?,
                        streamingState as Function1<*, *>?, lastAgentId,
                        idCounterState as Function1<*, *>?, seedStateHolder as Function1<*, *>?,
                        scope as Function0<*>?, ctx as Function0<*>?,
                        newCtxCreated as State<*>?, messagesState,
                    )
                    listScope.items(count, key, contentType, composableLambdaInstance(802480018, true, itemContent))
                    return
                }
                listScope.item(
                    key = "empty",
                    content = composableLambdaInstance(399523041, true, EmptyChatContent(sessionId, 0)),
                )
            }
        }
    }
}
