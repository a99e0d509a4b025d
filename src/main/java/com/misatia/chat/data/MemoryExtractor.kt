/*
 * Turns recent chat history into long-term memory nodes for a persona by asking a language model
 * for a JSON array of facts, parsing the reply, and merging each fact into that persona's existing
 * nodes. extractNow and maybeExtract both resolve the model config, call the private extract,
 * upsert any non-empty result into MemoryStore, run a reflection pass, then store the user-turn
 * count as the new extraction mark. Only maybeExtract checks elapsed time and new-turn count, and
 * it records a failure instead of a mark when extraction or the upsert throws. similar decides
 * whether a fact updates an old node or becomes a new one.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.api.ApiClient
import com.misatia.chat.data.models.ChatRecord
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 记忆节点的提取与整合：从最近对话里提炼长期事实，吸收进星图。
 *
 * - 提炼是单独一次推理，只喂最近 16 条对话。
 * - 整合用非流式推理（[LocalEngine.generateText]），拿到完整 JSON 再解析。
 * - 相似合并用"包含/最长公共子串"粗筛。
 * - 自动提取有两层节流：距离上次提炼要同时满足"对话新增足够多用户消息"和
 *   "距离上次提炼超过一段时间"。
 */
object MemoryExtractor {
    /** 单次提炼最多输出的条数。 */
    private const val MAX_EXTRACT_ITEMS = 6

    /** 距离上次提炼至少要隔这么久，自动提炼才会触发。 */
    private const val MIN_INTERVAL_MS = 10 * 60 * 1000L

    /** 距离上次提炼，至少要新增这么多条用户消息，自动提炼才会触发。 */
    private const val MIN_NEW_TURNS = 3

    /**
     * 从对话里提炼记忆，并与该 Agent 已有的记忆节点合并。
     * @return 待写入的新增/更新节点（没有可提炼的事实时返回空）
     */
    private suspend fun extract(
        context: Context,
        persona: String,
        records: List<ChatRecord>,
        config: ApiConfig,
    ): List<MemoryStar> = withContext(Dispatchers.IO) {
        val personaName = PersonaStore.load(context, persona)?.name ?: persona
        // 附上用户近期活动片段，作为对话之外的事实来源
        val activitySnippet = MomentsContext.userActivitySnippet(context)
        // Only the last 16 records are sent, each cut to 300 characters, which keeps the prompt
        // bounded however long the chat grows.
        val recent = records.takeLast(16)
            .joinToString("\n") { r ->
                val who = if (r.role == "user") "用户" else personaName
                "$who：${r.content.take(300)}"
            }
            .let { convo ->
                if (activitySnippet.isNotBlank()) "$convo\n\n$activitySnippet" else convo
            }

        val system = buildString {
            append("你是记忆提炼助手。从聊天记录里提炼值得长期记住的、关于用户的事实：\n")
            append("身份/称呼、偏好兴趣、约定承诺、重要事件、人际关系、生活习惯。\n")
            append("优先提炼承诺和计划；不要提炼寒暄、\"在吗\"、单次情绪、临时话题、重复内容。\n")
            append("如果没有稳定长期事实，输出 []。\n")
            append("输出为 JSON 数组，不要输出任何其他文字，格式：\n")
            // The field names in this format line are exactly the keys that parse reads back.
            append("[{\"text\":\"一句话概括\",\"category\":\"person|event|hobby|promise|other\",\"importance\":1到10}]\n")
            append("最多 $MAX_EXTRACT_ITEMS 条。")
        }

        val reply = LocalEngine.generateText(
            context,
            systemPrompt = system,
            userPrompt = recent,
            config = config,
            maxTokens = 600,
            temperature = 0.3,
        )

        // An empty or unparsable reply stops here, before the store is read.
        val items = parse(reply)
        if (items.isEmpty()) return@withContext emptyList()

        // This is one snapshot taken before the loop, so nodes created earlier in this same pass
        // are not compared with later items.
        val existing = MemoryStore.flow(context, persona).first()
        val now = System.currentTimeMillis()
        val list = items.mapNotNull { item ->
            val text = item.text.trim()
            // Items of fewer than 3 characters after trimming are dropped.
            if (text.isBlank() || text.length < 3) null else {
                val category = MemoryCategory.normalize(item.category)
                // Out-of-range scores are clamped rather than rejected: 15 becomes 10 and 0
                // becomes 1.
                val importance = item.importance.coerceIn(1, 10)
                val immortalKeywords = listOf(
                    "生日", "纪念日", "过敏", "终身", "永远", "血型", "疾病",
                    "病", "婚", "孩子", "父母", "挚友", "身份",
                )
                // 不灭节点：高重要度 + 永久型分类 + 身份锚点关键词，三重命中才定
                val immortal = importance >= 9 &&
                    category in setOf("person", "promise", "event") &&
                    immortalKeywords.any { it in text }
                // 模型对已有记忆给出同义表述时，直接更新原节点，避免同一事实长出第二份。
                val match = existing.firstOrNull { similar(it.text, text) }
                // copy keeps the old id and createdAt. If the old importance is 7 and the new one
                // is 4, the node keeps 7 but takes the new wording.
                if (match != null) {
                    match.copy(
                        text = text,
                        category = category,
                        importance = maxOf(match.importance, importance),
                        lastRefreshedAt = now,
                        // 后续提炼不会撤销已有的不灭身份，只在新判定为不灭时才升级
                        immortal = match.immortal || immortal,
                    )
                } else {
                    // A new node gets a random UUID, and its createdAt and lastRefreshedAt are
                    // both set to now.
                    MemoryStar(UUID.randomUUID().toString(), persona, text,
                        category = category,
                        importance = importance,
                        createdAt = now, lastRefreshedAt = now,
                        immortal = immortal)
                }
            }
        }
        list
    }

    /** 剥掉模型回复外层的代码块标记，解析成临时记忆结构；剥不出 JSON 数组就返回空。 */
    internal fun parse(raw: String): List<ExtractedMemory> {
        // A reply of the form ```json [ ... ] ``` reduces to the bare array. Text outside a fence,
        // such as a sentence before it, stays in and makes parsing fail.
        val cleaned = raw.trim()
            .removePrefix("```json").removePrefix("```").removeSuffix("```")
            .let { it.trim() }
        // jsonArray throws when the top level is not an array, so an object reply also yields an
        // empty list.
        val arr = try {
            ApiClient.json.parseToJsonElement(cleaned).jsonArray
        } catch (_: Exception) {
            return emptyList()
        }
        // Elements that are not objects are dropped by runCatching. A missing text becomes "", a
        // missing category becomes "other", and an importance that is missing or not an integer
        // (for example "high" or "8.5") becomes 5.
        return arr.mapNotNull { el ->
            runCatching {
                val obj = el.jsonObject
                val text = obj["text"]?.jsonPrimitive?.contentOrNull ?: ""
                val category = obj["category"]?.jsonPrimitive?.contentOrNull ?: "other"
                val importance = obj["importance"]?.jsonPrimitive?.contentOrNull
                    ?.toIntOrNull() ?: 5
                ExtractedMemory(text = text, category = category, importance = importance)
            }.getOrNull()
        }
    }

    /** 去空格后相同、包含、或最长公共子串 ≥4 字，视为同一条事实。 */
    internal fun similar(a: String, b: String): Boolean {
        // Only ASCII spaces are removed; tabs and newlines still count as characters.
        val x = a.replace(" ", "")
        val y = b.replace(" ", "")
        if (x == y) return true
        // The length-4 guard stops a short fragment from matching inside any longer fact just
        // because one contains the other.
        if (x.length >= 4 && y.length >= 4 && (x.contains(y) || y.contains(x))) return true
        return lcsLength(x, y) >= 4
    }

    /** 最长公共子串长度（O(n*m)；任一边超过 40 字直接返回 0）。 */
    private fun lcsLength(s1: String, s2: String): Int {
        var best = 0
        // Strings longer than 40 characters skip this step, so long facts match only by equality
        // or containment.
        if (s1.length > 40 || s2.length > 40) return best
        // dp[i][j] holds the length of the common run ending at s1[i-1] and s2[j-1]. Cells for
        // unequal characters stay 0, which breaks the run, so this measures a contiguous substring
        // rather than a subsequence.
        val dp = Array(s1.length + 1) { IntArray(s2.length + 1) }
        for (i in 1..s1.length) {
            for (j in 1..s2.length) {
                if (s1[i - 1] == s2[j - 1]) {
                    dp[i][j] = dp[i - 1][j - 1] + 1
                    if (dp[i][j] > best) best = dp[i][j]
                }
            }
        }
        return best
    }

    /**
     * 设置页手动触发：忽略节流，立即提炼并落库。
     * @return 新增/更新的记忆节点数（对话空或未配置 apiKey 返回 0）
     */
    suspend fun extractNow(context: Context, persona: String, records: List<ChatRecord>): Int {
        if (records.isEmpty()) return 0
        val config = AgentModelStore.resolve(context, persona)
        // These early returns skip markExtracted, so the extraction mark is left unchanged.
        if (config.apiKey.isBlank()) return 0
        val result = extract(context, persona, records, config)
        if (result.isNotEmpty()) {
            MemoryStore.upsert(context, persona, result)
            runCatching { MemoryReflector.maybeReflect(context, persona, MemoryStore.flow(context, persona).first()) }
        }
        // This counts user records in the whole list passed in, not just the 16 sent to the model.
        val userTurns = records.count { it.role == "user" }
        // The mark is written even when nothing was extracted, so later automatic runs count new
        // turns from this point.
        MemoryStore.markExtracted(context, persona, userTurns.toLong())
        return result.size
    }

    /**
     * 自动提炼入口：距离上次提炼超过 [MIN_INTERVAL_MS]，且新增用户消息不少于
     * [MIN_NEW_TURNS] 条时才提炼；提炼或落库出错时记一次失败。
     */
    suspend fun maybeExtract(context: Context, persona: String, records: List<ChatRecord>) {
        if (records.isEmpty()) return
        val config = AgentModelStore.resolve(context, persona)
        if (config.apiKey.isBlank()) return
        val now = System.currentTimeMillis()
        val lastAt = MemoryStore.lastExtractAt(context, persona)
        // A lastAt of 0 means there has been no extraction yet. Otherwise, a last run at 12:00 and
        // a call at 12:05 gives 5 minutes, which is under 10, so the call returns.
        if (lastAt != 0L && now - lastAt < MIN_INTERVAL_MS) return
        val userTurns = records.count { it.role == "user" }
        // 首次提炼不看新增消息数
        if (lastAt != 0L && userTurns - MemoryStore.lastExtractTurn(context, persona) < MIN_NEW_TURNS) return
        try {
            val result = extract(context, persona, records, config)
            if (result.isNotEmpty()) {
                MemoryStore.upsert(context, persona, result)
                runCatching { MemoryReflector.maybeReflect(context, persona, MemoryStore.flow(context, persona).first()) }
            }
            // Reflection errors are swallowed by runCatching, so they never reach the failure
            // branch.
            MemoryStore.markExtracted(context, persona, userTurns.toLong())
        } catch (_: Exception) {
            MemoryStore.markExtractFailed(context, persona)
        }
    }
}
