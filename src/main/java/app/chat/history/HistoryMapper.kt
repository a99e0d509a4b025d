package app.chat.history

import app.chat.ui5.ChatMessage
import app.chat.ui5.MemberRole
import app.chat.ui5.MessageType
import com.misatia.chat.data.models.ChatRecord

/**
 * Maps the chat screen's messages to the stored [ChatRecord]s and back (the same mapping the
 * left-out app/chat/util/TraceCompat.kt holds among its unrelated helpers).
 */
object HistoryMapper {

    fun toChatRecords(list: List<ChatMessage>): ArrayList<ChatRecord> {
        val records = ArrayList<ChatRecord>(list.size)
        for (msg in list) {
            // Every role other than USER is written as "assistant"; reading maps anything but
            // "user" back to AGENT.
            val roleStr = if (msg.role == MemberRole.USER) "user" else "assistant"
            val typeStr = when (msg.type) {
                MessageType.VOICE -> "voice"
                MessageType.IMAGE -> "image"
                MessageType.FILE -> "file"
                else -> "text"
            }
            val quoteTypeStr = when (msg.quoteType) {
                MessageType.VOICE -> "voice"
                MessageType.IMAGE -> "image"
                MessageType.FILE -> "file"
                else -> ""
            }
            // Null paths, names and quote fields are stored as empty strings, a null quote id as 0.
            records.add(
                ChatRecord(
                    role = roleStr,
                    content = msg.text,
                    time = msg.time,
                    ts = msg.ts,
                    type = typeStr,
                    audioPath = msg.audioPath ?: "",
                    durationMs = msg.durationMs,
                    imagePath = msg.imagePath ?: "",
                    filePath = msg.filePath ?: "",
                    fileName = msg.fileName ?: "",
                    fileMimeType = msg.fileMimeType ?: "",
                    fileSize = msg.fileSize,
                    quoteMessageId = msg.quoteMessageId ?: 0L,
                    quoteAuthor = msg.quoteAuthor ?: "",
                    quoteText = msg.quoteText ?: "",
                    quoteType = quoteTypeStr,
                    quoteFileName = msg.quoteFileName ?: "",
                    quoteImagePath = msg.quoteImagePath ?: "",
                    quoteAudioPath = msg.quoteAudioPath ?: "",
                    tokenCount = msg.tokenCount,
                    tokenCost = msg.tokenCost,
                    innerThought = msg.innerThought,
                    imagePrompt = msg.imagePrompt,
                    imagePurpose = msg.imagePurpose,
                    imageModel = msg.imageModel,
                    imageFailed = msg.imageFailed,
                    imageFailReason = msg.imageFailReason,
                ),
            )
        }
        return records
    }

    fun fromChatRecords(list: List<ChatRecord>): ArrayList<ChatMessage> {
        val result = ArrayList<ChatMessage>(list.size)
        for ((idx, record) in list.withIndex()) {
            // Ids are list positions (toChatRecords doesn't write them).
            val type = when (record.type) {
                "voice" -> MessageType.VOICE
                "image" -> MessageType.IMAGE
                "file" -> MessageType.FILE
                else -> MessageType.TEXT
            }
            val quoteType = when (record.quoteType) {
                "voice" -> MessageType.VOICE
                "image" -> MessageType.IMAGE
                "file" -> MessageType.FILE
                else -> null
            }
            // Blank strings, not only empty ones, read back as null.
            result.add(
                ChatMessage(
                    id = idx.toLong(),
                    role = if (record.role == "user") MemberRole.USER else MemberRole.AGENT,
                    text = record.content, time = record.time, ts = record.ts,
                    type = type,
                    audioPath = record.audioPath.takeIf { it.isNotBlank() },
                    durationMs = record.durationMs,
                    imagePath = record.imagePath.takeIf { it.isNotBlank() },
                    filePath = record.filePath.takeIf { it.isNotBlank() },
                    fileName = record.fileName.takeIf { it.isNotBlank() },
                    fileMimeType = record.fileMimeType.takeIf { it.isNotBlank() },
                    fileSize = record.fileSize,
                    quoteMessageId = if (record.quoteMessageId > 0L) record.quoteMessageId else null,
                    quoteAuthor = record.quoteAuthor.takeIf { it.isNotBlank() },
                    quoteText = record.quoteText.takeIf { it.isNotBlank() },
                    quoteType = quoteType,
                    quoteFileName = record.quoteFileName.takeIf { it.isNotBlank() },
                    quoteImagePath = record.quoteImagePath.takeIf { it.isNotBlank() },
                    quoteAudioPath = record.quoteAudioPath.takeIf { it.isNotBlank() },
                    tokenCount = record.tokenCount, tokenCost = record.tokenCost,
                    innerThought = record.innerThought,
                    imagePrompt = record.imagePrompt, imagePurpose = record.imagePurpose,
                    imageModel = record.imageModel, imageFailed = record.imageFailed,
                    imageFailReason = record.imageFailReason,
                ),
            )
        }
        return result
    }

    /**
     * Joins the lists in argument order, drops empty streaming agent messages and duplicates (the
     * first copy wins) and sorts by timestamp.
     */
    fun mergeChatRecords(vararg lists: List<ChatMessage>): List<ChatMessage> {
        val seen = LinkedHashSet<String>()
        val result = mutableListOf<ChatMessage>()
        for (msg in lists.flatMap { it }) {
            if (msg.role == MemberRole.AGENT && msg.streaming && msg.text.isBlank()) continue
            val key = "${msg.ts}|${msg.role}|${msg.text}|${msg.audioPath ?: ""}|${msg.imagePath ?: ""}|${msg.filePath ?: ""}|${msg.quoteMessageId}"
            if (seen.add(key)) result.add(msg)
        }
        return result.sortedBy { it.ts }
    }
}
