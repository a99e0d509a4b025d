/*
 * Writes at most one recap per agent per local day. It returns early when DailyRecapStore already
 * holds today's recap, then takes up to the last 30 non-blank records from before local midnight,
 * turns them into speaker-prefixed lines and asks the agent's resolved model for a short text to
 * save.
 */
package com.misatia.chat.data

import android.content.Context
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first

/**
 * 每天第一次打开首页时，让智能体用一两句话回顾你们此前的聊天，存进 [DailyRecapStore]；
 * 聊天时作为"今天的回忆"写进提示词（见 [MemoryContext]）。
 */
object DailyRecapEngine {
    private const val SYSTEM = "你在回顾你和用户之前的聊天。用第一人称、口语化地写一两句话（60 字以内）：" +
        "你们聊了什么、用户当时的状态、你记挂的事。只写聊天里真实出现的内容，不要编造，不要客套，不要输出其他文字。"

    /** Writes today's recap once per day, from the chat before today; nothing without earlier chat or an API key. */
    suspend fun ensureToday(context: Context, agentId: String, name: String) {
        if (DailyRecapStore.recap(context, agentId) != null) return
        val todayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // The range starts at 1, so records without a timestamp (ts 0) drop out, and it ends
        // before midnight, so today's chat does too.
        val earlier = SessionStore.recordsFlow(context, agentId).first()
            .filter { it.ts in 1 until todayStart && it.content.isNotBlank() }
            .takeLast(30)
        if (earlier.isEmpty()) return
        val config = AgentModelStore.resolve(context, agentId)
        if (config.apiKey.isBlank()) return
        val transcript = earlier.joinToString("\n") { r ->
            "${if (r.role == "user") "用户" else name}：${r.content.take(200)}"
        }
        val text = LocalEngine.generateText(context, "你是$name。$SYSTEM", transcript, config, 160, 0.5)
            .trim().take(120)
        // A blank reply saves nothing, so the next call tries again.
        if (text.isNotBlank()) DailyRecapStore.save(context, agentId, text)
    }
}
