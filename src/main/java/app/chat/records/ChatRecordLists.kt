package app.chat.records

import app.chat.util.TraceCompat
import com.misatia.chat.data.models.ChatRecord
import app.chat.ui5.ChatMessage

/** TraceCompat's merge and mapping under the name ChatFlowCollector uses, for the untyped lists a flow hands it. */
@Suppress("UNCHECKED_CAST")
object ChatRecordLists {
    fun mergeChatRecords(current: List<*>, loaded: List<*>): List<ChatMessage> =
        TraceCompat.mergeChatRecords(current as List<ChatMessage>, loaded as List<ChatMessage>)

    fun fromChatRecords(records: List<*>): ArrayList<ChatMessage> = TraceCompat.fromChatRecords(records as List<ChatRecord>)
}
