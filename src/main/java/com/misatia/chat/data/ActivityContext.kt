/*
 * Adds a prompt paragraph when the user asks what the agent is doing, quoting that session's last
 * stored reply so the scene continues.
 */
package com.misatia.chat.data

import android.content.Context

object ActivityContext {
    private const val CONSISTENCY_WINDOW_MS = 3 * 60 * 60 * 1000L
    private val QUESTION_HINTS = listOf(
        "你在干什么", "你在干嘛", "你在做什么", "在做什么", "做什么呢",
        "干什么呢", "忙什么", "干嘛呢", "干嘛", "在哪儿", "在哪里",
        "你在哪", "现在在", "正在做什么"
    )

    suspend fun continuitySnippet(context: Context, sessionId: String, text: String): String {
        if (!isActivityQuestion(text)) return ""
        val activity = AgentStateStore.activity(context, sessionId) ?: return ""
        if (activity.lastReply.isBlank()) return ""
        val age = System.currentTimeMillis() - activity.askedAt
        if (age > CONSISTENCY_WINDOW_MS) return ""
        // Division floors, so a 30-second-old reply gives 0, raised to 1 minute; 150000 ms gives
        // 2.
        val minutesAgo = (age / 60_000L).toInt().coerceAtLeast(1)
        return "\n\n【场景连续性】用户又问起你正在做什么。你 ${minutesAgo} 分钟前刚说过：「${activity.lastReply.take(140)}」。请继续待在同一个场景里，延续同一件事，不要换一个新活动；可以补充细节，但不要说成另一件事。"
    }

    fun isActivityQuestion(text: String): Boolean {
        val t = text.trim()
        // Substring match: a hint anywhere in the text counts.
        return t.isNotBlank() && QUESTION_HINTS.any { t.contains(it) }
    }
}
