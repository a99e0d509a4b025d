/*
 * Periodically asks a language model to condense a persona's brightest memory stars into a few
 * long-term insight stars, then merges them into the store. maybeReflect checks the star count,
 * the API key and the time since the last reflection recorded in MemoryStore. It then sends the
 * top 20 stars with the SYSTEM prompt and passes the reply through parse. Each parsed insight
 * either rewrites a similar stored star or becomes a new core star, and the batch is upserted
 * before the reflection time is marked.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.api.ApiClient
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object MemoryReflector {
    /**
     * One day, 86,400,000 ms.
     */
    private const val MIN_INTERVAL_MS = 24 * 60 * 60 * 1000L
    private const val MIN_STARS = 4
    private const val MAX_INSIGHTS = 4

    @Serializable
    internal data class ReflectedInsight(
        val text: String = "",
        val importance: Int = 6,
    )

    private fun formatStarLine(star: MemoryStar): String =
        "- [${MemoryCategory.label(star.category)}] ${star.text.take(80)}"

    // Treats two texts as the same insight when, ignoring spaces, one contains the other.
    private fun similar(a: String, b: String): Boolean {
        val na = a.replace(" ", "")
        val nb = b.replace(" ", "")
        // For example, "likes tea" and "likestea daily" become "likestea" and "likesteadaily", so
        // the second contains the first and they match. The four-character floor stops very short
        // texts from matching everything that contains them.
        return na == nb || (na.length >= 4 && nb.length >= 4 && (na.contains(nb) || nb.contains(na)))
    }

    /**
     * Condenses the brightest stars into long-term insight stars, at most once per interval.
     * Returns the number of insight stars written.
     */
    suspend fun maybeReflect(
        context: Context,
        appId: String,
        existing: List<MemoryStar>,
    ): Int {
        if (existing.size < MIN_STARS) return 0
        val model = AgentModelStore.resolve(context, appId)
        if (model.apiKey.isBlank()) return 0
        val now = System.currentTimeMillis()
        val last = MemoryStore.lastReflectAt(context, appId)
        // A stored value of 0 means no reflection has been recorded, so the first call skips the
        // interval check.
        if (last != 0L && now - last < MIN_INTERVAL_MS) return 0

        val top = existing
            .sortedByDescending { MemoryStore.brightness(it, now) }
            .take(20)
            .joinToString("\n") { formatStarLine(it) }

        // A failed generation returns without marking, so the next call may retry at once.
        val raw = runCatching {
            LocalEngine.generateText(
                context = context,
                systemPrompt = SYSTEM,
                userPrompt = top,
                config = model,
                maxTokens = 300,
                temperature = 0.3,
            )
        }.getOrNull() ?: return 0

        val insights = parse(raw)
        // An unusable reply is still marked, so the next attempt waits a full interval.
        if (insights.isEmpty()) {
            MemoryStore.markReflected(context, appId)
            return 0
        }

        // Duplicates are checked against the latest stored list, not against the stars passed in.
        val all = MemoryStore.flow(context, appId).first()
        val merged = insights.mapNotNull { item ->
            val text = item.text.trim()
            if (text.isBlank() || text.length < 4) return@mapNotNull null
            // An importance of 2 becomes 4 and 12 becomes 10. A value of 8 or more pins the star.
            val importance = item.importance.coerceIn(4, 10)
            val dup = all.firstOrNull { s -> similar(s.text, text) }
            if (dup != null) {
                // Only the first similar star is rewritten. copy keeps its id and its other
                // fields.
                dup.copy(
                    text = text,
                    category = "insight",
                    importance = maxOf(dup.importance, importance),
                    lastRefreshedAt = now,
                    pinned = dup.pinned || importance >= 8,
                    layer = "core",
                )
            } else {
                MemoryStar(
                    id = java.util.UUID.randomUUID().toString(),
                    persona = appId,
                    text = text,
                    category = "insight",
                    importance = importance,
                    createdAt = now,
                    lastRefreshedAt = now,
                    pinned = importance >= 8,
                    layer = "core",
                )
            }
        }
        MemoryStore.upsert(context, appId, merged)
        MemoryStore.markReflected(context, appId)
        // The count includes rewritten duplicates as well as new stars.
        return merged.size
    }

    internal fun parse(raw: String): List<ReflectedInsight> {
        // Strips a markdown code fence the model may wrap around the JSON.
        val trimmed = raw.trim().removePrefix("```json").removePrefix("```").removeSuffix("```").trim()
        val arr = try {
            ApiClient.json.parseToJsonElement(trimmed) as? JsonArray
        } catch (e: Exception) {
            null
        } ?: return emptyList()
        // Non-object elements are dropped. Missing text becomes empty and is rejected later, and a
        // non-numeric importance falls back to 6. The cap of four applies after filtering.
        return arr.mapNotNull { el ->
            runCatching {
                val o = el.jsonObject
                ReflectedInsight(
                    text = o["text"]?.jsonPrimitive?.contentOrNull.orEmpty(),
                    importance = o["importance"]?.jsonPrimitive?.contentOrNull?.toIntOrNull() ?: 6,
                )
            }.getOrNull()
        }.take(MAX_INSIGHTS)
    }

    /**
     * Requires a reply that is only a JSON array of text and importance objects, which is the
     * shape parse reads.
     */
    private const val SYSTEM =
        """你是记忆反思助手。根据已有记忆星，提炼 2~4 条长期认知或用户画像规律。
只输出一个 JSON 数组，不要输出其他文字，格式：
[{"text":"一句话规律","importance":1到10}]
要求：
1. 必须是从给定记忆里自然总结出来的，不要编造具体事实。
2. 优先总结稳定的偏好、习惯、关系模式和性格特点。
3. 不要重复单条记忆，不要输出寒暄、临时情绪和一次性事件。"""
}
