package records

import app.chat.util.TraceCompat
import app.chat.ui5.ChatMessage
import com.misatia.chat.data.models.ChatRecord

/** A message list as the records SessionStore saves (toArrayList of the list a state holds). */
object RecordLists {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun toArrayList(list: List<*>?): ArrayList<ChatRecord> = TraceCompat.toChatRecords((list ?: emptyList<ChatMessage>()) as List<ChatMessage>)
}
