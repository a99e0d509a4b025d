/*
 * Collects streamed reply chunks into a shared buffer and, on each chunk, rewrites the matching
 * message in the visible list, then stores a non-streaming copy of the list under key; every emit
 * also sets finished and clears busy.
 */
package app.chat.ui3

import androidx.compose.runtime.MutableState
import app.chat.ui5.ChatMessage
import com.misatia.chat.data.InnerThoughtSanitizer
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

internal class ReplyFinalizer(
    private val buffer: StringBuilder,
    private val finished: Ref.BooleanRef,
    private val replies: MutableMap<String, List<ChatMessage>>,
    private val key: String,
    private val busy: MutableState<Boolean>,
    private val messages: MutableState<List<ChatMessage>>,
    private val messageId: Long,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        buffer.append(value)
        finished.element = true
        busy.value = false
        messages.value = messages.value.map { message ->
            if (message.messageId == messageId) {
                // Uses the whole buffer each time, so the sanitizer sees all chunks so far rather
                // than only this one.
                message.copy(text = InnerThoughtSanitizer.visibleReply(buffer.toString()))
            } else {
                message
            }
        }
        // Stored copies drop the in-progress streaming state.
        replies.put(key, messages.value.map { it.copy(streaming = false, animate = false) })
    }
}
