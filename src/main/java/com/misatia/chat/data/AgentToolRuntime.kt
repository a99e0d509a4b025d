/*
 * Records the after-effects of agent tool calls and reads or writes agent memories. afterAction
 * takes a snapshot of the stored life state, saves it back with a new timestamp, then logs a trace
 * of the action. saveMemory either refreshes an existing memory with identical text or builds a
 * new one, then upserts it.
 */
package com.misatia.chat.data

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.flow.first

object AgentToolRuntime {
    suspend fun afterAction(context: Context, agentId: String, action: String, success: Boolean, activity: String = "") {
        val state = AgentStateStore.flow(context, agentId).first()
        AgentStateStore.saveLifeState(
            context,
            agentId,
            state.copy(
                activity = activity.ifBlank { state.activity },
                updatedAt = System.currentTimeMillis(),
            )
        )
        AgentTraceStore.record(
            context,
            agentId,
            "agent_action_$action",
            if (success) "done" else "failed",
            activity,
            "",
            success,
        )
    }

    suspend fun recallMemory(context: Context, agentId: String, query: String): List<MemoryStar> {
        return MemoryContext.recall(context, agentId, query, 8)
    }

    suspend fun saveMemory(context: Context, agentId: String, rawText: String, category: String = "other", importance: Int = 5): String {
        // Text is trimmed and cut to 160 characters, and blank input returns early without
        // writing.
        val text = rawText.trim().take(160)
        if (text.isBlank()) return "跳过：记忆文本为空"
        val now = System.currentTimeMillis()
        val all = MemoryStore.flow(context, agentId).first()
        // Duplicates are found only by an exact text match.
        val existing = all.firstOrNull { it.text == text }
        val item = existing?.copy(
            category = MemoryCategory.normalize(category),
            importance = maxOf(existing.importance, importance.coerceIn(1, 10)),
            lastRefreshedAt = now,
            occurrences = existing.occurrences + 1,
        ) ?: MemoryStar(
            id = UUID.randomUUID().toString(),
            persona = agentId,
            text = text,
            category = MemoryCategory.normalize(category),
            importance = importance.coerceIn(1, 10),
            createdAt = now,
            lastRefreshedAt = now,
            source = "agent",
        )
        MemoryStore.upsert(context, agentId, listOf(item))
        return "已保存记忆：$text"
    }
}
