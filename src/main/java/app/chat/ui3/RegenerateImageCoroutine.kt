/*
 * Coroutine body that regenerates the image of one chat message. It first flags the message as
 * retrying and publishes the list to chatMap under roomId, then calls ImageEngine. It then writes
 * the outcome onto the same message and publishes again. Unless the ChatRoute settings are
 * temporary, it saves the records through SessionStore. Only the message whose messageId matches
 * is changed; if none matches, the lists are republished unchanged.
 */
package app.chat.ui3

import android.content.Context
import com.misatia.chat.MainActivity
import com.misatia.chat.data.ImageEngine
import com.misatia.chat.data.ImageTask
import com.misatia.chat.data.SessionStore
import app.chat.ui5.ChatMessage
import app.chat.ui5.MessageType
import app.chat.ui5.copy
import app.route.ChatRoute
import app.chat.util.TraceCompat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import kotlinx.coroutines.CoroutineScope

class RegenerateImageCoroutine(
    val chatMap: SnapshotStateMap<String, List<ChatMessage>>,
    val roomId: String,
    val settings: Any,
    val context: Context,
    val userId: String,
    val sessionKey: String,
    val messagesState: MutableState<List<ChatMessage>>,
    val messageId: Long,
    val persona: String,
    val prompt: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var z = MainActivity.z
        val messagesState = messagesState;
        // Mark the message as retrying before the image is generated again
        messagesState.value =
            messagesState.value.map { if (it.messageId == messageId) it.copy(retrying = true, imageFailed = false, imageError = "") else it };
        chatMap.put(roomId, messagesState.value)
        val gen = runCatching {
            // A selfie is requested only when persona equals that exact literal.
            val isSelf = persona == "AI 本人";
            ImageEngine.generateWithRetry(
                context, ImageTask(
                    prompt,
                    persona,
                    "聊天配图重试", vertical = true, agentId = userId, contextAware = true, selfie = isSelf
                )
            )
        }.getOrNull();
        z = MainActivity.z
        val messagesState2 = messagesState;
        // This maps the value read after the suspension, so messages changed in the meantime are
        // kept. On failure the old type, path and model stay, and retrying is cleared in both
        // outcomes.
        messagesState2.value =
            messagesState2.value.map {
                if (it.messageId == messageId) it.copy(
                    type = if (gen != null) MessageType.IMAGE else it.type,
                    imagePath = gen?.file?.absolutePath ?: it.imagePath,
                    retrying = false,
                    imageModel = gen?.model ?: it.imageModel,
                    imageFailed = gen == null,
                    imageError = if (gen == null) "重试失败，请稍后再试" else ""
                ) else it
            };
        chatMap.put(roomId, messagesState.value)
        // settings must be a ChatRoute, or this cast throws after both in-memory updates are
        // already done.
        if (!(settings as ChatRoute).temporary) {
            SessionStore.saveRecords(
                context, userId, TraceCompat.toChatRecords(messagesState.value), sessionKey
            )
        }
    }
}
