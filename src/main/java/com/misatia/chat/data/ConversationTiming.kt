package com.misatia.chat.data

import com.misatia.chat.data.models.ChatRecord

/**
 * System prompt part about the rhythm of this conversation, read from the records' timestamps:
 * picking a chat up again after a long pause, or a quick back-and-forth. Records without a
 * timestamp add nothing.
 */
object ConversationTiming {
    private const val MINUTE = 60_000L
    private const val RESUMED_AFTER_MS = 6 * 60 * MINUTE
    private const val QUICK_MS = 2 * MINUTE

    fun snippet(records: List<ChatRecord>, now: Long = System.currentTimeMillis()): String {
        val last = records.lastOrNull { it.ts > 0 } ?: return ""
        val gap = now - last.ts
        if (gap < 0) return ""
        return when {
            gap >= RESUMED_AFTER_MS -> {
                val hours = gap / (60 * MINUTE)
                val ago = if (hours >= 48) "${hours / 24} 天" else "$hours 小时"
                "\n\n【对话节奏】上一条聊天记录是 ${ago}前的，用户隔了一段时间才回来：自然地重新接上话，不要当作刚才还在聊，也不要直接续上次没说完的话题。"
            }
            gap < QUICK_MS && records.takeLast(4).count { it.ts > 0 && now - it.ts < 10 * MINUTE } >= 3 ->
                "\n\n【对话节奏】你们正在你一句我一句地快速聊天：回复短一点，像即时消息。"
            else -> ""
        }
    }
}
