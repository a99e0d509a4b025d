package app.chat.util

import app.chat.ui5.ChatMessage
import com.misatia.chat.data.models.ChatRecord
import java.util.concurrent.atomic.AtomicLong

/** A chat's stored records as the list the chat screen shows, and that list merged under the cached one. */
@Suppress("UNCHECKED_CAST")
object RecordLists {
    /** Ids of loaded messages count down from -1, so they never meet the sent ones (counted up). */
    private val loadedIds = AtomicLong(0)

    fun prepare(records: List<ChatRecord>): List<ChatMessage> =
        TraceCompat.fromChatRecords(records).map { it.copy(id = loadedIds.decrementAndGet()) }

    fun merge(cached: List<Any?>, loaded: List<ChatMessage>): List<ChatMessage> =
        TraceCompat.mergeChatRecords(cached as List<ChatMessage>, loaded)
}
