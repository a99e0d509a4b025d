/*
 * Transcribes a recorded audio file offline and, when it yields text, puts that text into the
 * matching message in messagesFlow, copies the new list into the cache under cacheKey and, unless
 * the route is temporary, saves the list as chat records. VoiceTranscriptionTask captures those
 * arguments and runs transcribeAndSave when it is invoked in a coroutine scope.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chat.records.ChatRecords
import app.chat.ui5.ChatMessage
import app.route.ChatRoute
import com.misatia.chat.data.OfflineVoice
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.CoroutineScope

// Transcribes the recorded audio and writes the text into the message with the given id.
suspend fun transcribeAndSave(
    scope: CoroutineScope,
    cache: androidx.compose.runtime.snapshots.SnapshotStateMap<String, List<ChatMessage>>,
    cacheKey: String,
    stateHolder: Any?,
    context: Context,
    recordsFileName: String,
    sessionId: String,
    audioPath: String,
    messagesFlow: MutableState<List<ChatMessage>>,
    messageId: Long,
) {
    // Any exception from transcribeFile becomes an empty string, so a failed transcription leaves
    // the messages, the cache and the stored records as they were.
    val text = runCatching { OfflineVoice.transcribeFile(context, audioPath) }.getOrNull() ?: ""
    if (text.isNotBlank()) {
        // Every message with that id gets the text; if none matches, the list is rebuilt unchanged
        // and is still cached and saved.
        messagesFlow.value = messagesFlow.value.map { message ->
            if (message.messageId == messageId) message.copy(text = text) else message
        }
        cache.put(cacheKey, messagesFlow.value)
        // stateHolder must be a ChatRoute; any other type throws ClassCastException, and by then
        // the cache has already been updated.
        if (!(stateHolder as ChatRoute).temporary) SessionStore.saveRecords(
            context,
            recordsFileName,
            ChatRecords.toChatRecords(messagesFlow.value),
            sessionId,
        )
    }
}

/** VoiceRecordUpdater's 转文字 job: [transcribeAndSave] for the voice message [messageId]. */
class VoiceTranscriptionTask(
    val cache: androidx.compose.runtime.snapshots.SnapshotStateMap<String, List<ChatMessage>>,
    val cacheKey: String, val route: Any?, val context: Context, val agentId: String, val sessionId: String,
    val audioPath: String, val messages: MutableState<List<ChatMessage>>, val messageId: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * agentId is passed as the records file name, and the continuation given to the constructor is
     * not kept.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        transcribeAndSave(scope, cache, cacheKey, route, context, agentId, sessionId, audioPath, messages, messageId)
}
