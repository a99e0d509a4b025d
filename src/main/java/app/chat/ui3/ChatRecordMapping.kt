package app.chat.ui3

import app.chat.ui5.ChatMessage
import app.chat.util.TraceCompat
import com.misatia.chat.data.models.ChatRecord

/** TraceCompat.toChatRecords as the extension ChatActionsCoroutine calls. */
fun List<ChatMessage>.toChatRecords(): ArrayList<ChatRecord> = TraceCompat.toChatRecords(this)
