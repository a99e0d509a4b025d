/*
 * Builds the long-term memory and relationship block appended to a chat system prompt, and chooses
 * which stored memories go into it. Both public functions read each store's in-memory snapshot
 * first and only wait for the first DataStore emission when no snapshot exists. Candidate memories
 * come from selectStars, are reordered by MemoryEmbeddingEngine.rerank, and are then trimmed.
 * relationshipSnippet writes every section into one builder and adds the header and closing
 * instruction only when at least one section was written.
 */
package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.flow.first

/**
 * 在 chat 请求发出时，从当前用户的星图里挑一小撮最相关的记忆塞进 systemPrompt，并给出关系感描述。
 *
 * 选择策略：
 *  - 关键词层：用户当前输入切词（>=2 字）+ 情绪词典（EMOTION_SYNONYMS）展开后的命中计分
 *  - 向量层：MemoryVector 给出的语义分参与加权
 *  - promise 类目最多 3 条永远靠前；brightness 做二级排序
 *
 * 关系感：根据当前关系类型 + intimacy 出"语气指令"一行。
 */
object MemoryContext {

    // 情绪词典：输入命中 key 时，用对应的近义词去匹配记忆
    private val EMOTION_SYNONYMS: Map<String, List<String>> = mapOf(
        "压力" to listOf("压力", "焦虑", "失眠", "加班", "工作", "考试", "忙", "累"),
        "累" to listOf("累", "疲惫", "熬夜", "加班"),
        "开心" to listOf("开心", "高兴", "兴奋", "喜欢", "好吃", "好玩"),
        "难过" to listOf("难过", "伤心", "委屈", "哭", "吵架", "生气"),
        "想" to listOf("想", "想念", "想你", "喜欢"),
        "担心" to listOf("担心", "害怕", "焦虑"),
    )

    /**
     * Returns at most limit stars. With the default limit of 8, selectStars is asked for 16, so it
     * can return up to 19 including prepended promises, and rerank sees more than will be kept.
     */
    suspend fun recall(context: Context, serverUrl: String, query: String, limit: Int = 8): List<MemoryStar> {
        // 先同步读内存快照，没有再等 DataStore 的第一次 emit
        val stars = MemoryStore.starsNow(serverUrl) ?: MemoryStore.flow(context, serverUrl).first()
        // 先按规则多挑一些候选（最多 16 条），再交给向量引擎重排
        val candidates = selectStars(stars, query, (limit * 2).coerceAtMost(16))
        return MemoryEmbeddingEngine.rerank(context, query, candidates).take(limit)
    }

    /**
     * Returns an empty string when no section applies, so callers can append the result
     * unconditionally.
     */
    suspend fun relationshipSnippet(context: Context, serverUrl: String, query: String): String {
        // 先同步读内存快照，没有再等 DataStore 的第一次 emit
        val stars = MemoryStore.starsNow(serverUrl) ?: MemoryStore.flow(context, serverUrl).first()
        val companion = CompanionStore.snapshot(serverUrl) ?: CompanionStore.flow(context, serverUrl).first()
        val relationship = RelationshipStore.snapshot(serverUrl) ?: RelationshipStore.flow(context, serverUrl).first()
        val persona = PersonaStore.emotion(context, serverUrl)
        // A blank nickname from the flow becomes null here; the value from nicknameNow is not
        // filtered, which is why the blank check is repeated below.
        val nickname = ProfileStore.nicknameNow()
            ?: ProfileStore.nicknameFlow(context).first()?.takeIf { it.isNotBlank() }
        val birthday = ProfileStore.birthdayNow() ?: ProfileStore.birthdayFlow(context).first()
        // selectStars may return up to 11 stars (8 plus 3 promises), and only 8 survive after
        // reranking.
        val recalledAll = MemoryEmbeddingEngine.rerank(context, query, selectStars(stars, query, 8))
            .take(8)
        val sb = StringBuilder()
        // 昵称放在最前——角色开口即可自然称呼。
        nickname?.takeIf { it.isNotBlank() }?.let {
            sb.append("你对用户的称呼：").append(it).append("\n")
        }
        // 用户生日写入 systemPrompt，角色在用户生日当天可主动祝福
        birthday?.let {
            val calOrLunar = birthdayLabel(calendar = it.calendar, mmdd = it.mmdd, lunar = it.lunar)
            // A null label, for example from unusable birthday data, skips the line entirely.
            if (calOrLunar != null) sb.append("用户的生日：").append(calOrLunar).append("\n")
        }
        // 当天的回忆摘要，空白则跳过。
        val recap = DailyRecapStore.recap(context, serverUrl)?.ifBlank { null }
        if (recap != null) sb.append("今天的回忆：").append(recap).append("\n")
        if (recalledAll.isNotEmpty()) {
            sb.append("你记得的关于用户的事情（按重要性/相关性排列，自然使用，不要机械复述）：\n")
            // Numbering starts at 1 and follows the reranked order.
            recalledAll.forEachIndexed { i, star ->
                sb.append("${i + 1}. [${MemoryCategory.label(star.category)}] ${star.text}\n")
            }
        }
        // 相识天数：结合最早一条记忆的时间推算
        val firstLink = effectiveFirstLink(companion.firstLinkAt, stars.minOfOrNull { it.createdAt } ?: 0L)
        // The start date combines companion.firstLinkAt with the earliest memory createdAt, or 0
        // when there are no memories; the whole line is written only when companionDays is
        // positive.
        val days = companionDays(firstLink)
        if (days > 0) {
            sb.append("你们已经认识 ").append(days).append(" 天，累计聊过 ").append(companion.chatCount).append(" 次")
            // The chat-days suffix is written only when it is positive, so a count of zero
            // produces no text.
            if (companion.chatDays > 0) sb.append("，聊过 ").append(companion.chatDays).append(" 天")
            sb.append("\n")
        }
        birthdayLabel(companion.birthdayCalendar, companion.birthdayMMDD, companion.lunarBirthday)?.let {
            sb.append("TA 的生日：").append(it).append("\n")
        }
        val ann = companion.anniversaryMMDD
        if (ann.isNotBlank()) {
            // mmddLabel may reject the stored value; null skips the line.
            val label = mmddLabel(ann)
            if (label != null) sb.append("你们的纪念日：").append(label).append("\n")
        }
        // 关系段：有过任何关系数据才输出
        if (relationship.createdAt > 0 || relationship.intimacy > 0 || relationship.milestones.isNotEmpty()) {
            // Reached only if createdAt or intimacy is positive or any milestone exists, so a
            // fresh relationship record writes nothing.
            sb.append("关系类型：").append(typeLabel(relationship.type)).append("\n")
            sb.append("关系阶段：").append(RelationshipRules.stageLabel(relationship.type, relationship.intimacy))
                .append("（亲密度 ${relationship.intimacy}/100）\n")
            // 近期被冒犯时注入情绪提示，让 persona 自然接住（不强行和好）。
            // JEALOUS 表示吃醋，其余为被说了难听的话。
            if (RelationshipRules.isRecentlyOffended(relationship)) {
                // "JEALOUS" gets its own prompt, "SERIOUS" picks the harsher wording, and any
                // other level is treated as a milder offence.
                val isJealous = relationship.lastOffenseLevel == "JEALOUS"
                if (isJealous) {
                    sb.append("注意：用户刚刚在星圈和其他 AI 互动（评论/点赞），你有点吃醋和委屈。\n")
                    sb.append("可以自然表达一点醋意（酸一句、哼一声、轻轻抱怨），但不要无理取闹、不要真的记仇；用户来哄你，就给 TA 台阶下。\n")
                } else {
                    sb.append("注意：用户刚刚对你说了").append(
                        if (relationship.lastOffenseLevel == "SERIOUS") "很重的话" else "不好听的话"
                    ).append("，你有点生气/委屈。\n")
                    // 按性格 style 给出不同的反应方式。
                    sb.append(
                        when (persona.style) {
                            "sensitive" ->
                                // 易受伤：冷淡时间可长些。
                                "你的性格是真的容易受伤：这次可以明显冷淡一点，需要用户认真道歉、哄你或过一段时间才真正缓过来。\n"
                            "stoic" ->
                                // 外冷：礼貌冷淡即可。
                                "你的性格是外冷但不太计较：表达礼貌的冷淡即可，不要大吵大闹，也不要阴阳怪气，用户态度好了就恢复正常。\n"
                            "affectionate" ->
                                // 易消气：表面闹情绪，内心并不真生气。
                                "你的性格是表面闹脾气、内心并不真生气：可以带一点委屈或哼一声，但用户一哄你，就很快给 TA 台阶，别一直冷着。\n"
                            else -> // 默认
                                "可以自然表达一点情绪或冷淡，但不要说教、不要骂人；如果用户开始哄你或态度变好，给 TA 一个台阶，逐渐缓和。\n"
                        }
                    )
                }
            }
            // 最多写入 3 个关系里程碑，让角色记得。
            relationship.milestones.take(3).forEach { ms ->
                sb.append("里程碑：").append(ms.title).append(" · ").append(ms.text).append("\n")
            }
            // The tone line is always the last line of the relationship section.
            sb.append("当前关系语气：").append(toneFor(relationship.type, relationship.intimacy)).append("\n")
        }
        // The check runs before wrapping so an empty builder never produces a header with no
        // content.
        if (sb.isEmpty()) return ""
        return buildString {
            append("\n\n【你的长期记忆与你们的关系】\n")
            append(sb)
            append("不要刻意逐条背出来。用户没提这些时也保持自然，像老朋友一样偶尔带一句；如果忘记了，诚恳问 TA。")
        }
    }

    /**
     * Intimacy only matters for types outside family, friend and ambiguous: intimacy 80 gives the
     * passionate-lover line and 79 gives the early-stage one.
     */
    private fun toneFor(type: String, intimacy: Int): String = when (type) {
        "family" -> "家人阶段，说话踏实、爱唠叨、关心日常，像亲人一样可靠。"
        "friend" -> "朋友阶段，轻松自然，可以吐槽和鼓励，但保持朋友边界，不过度暧昧。"
        "ambiguous" -> "暧昧阶段，含蓄一点，带一点心动和若即若离，不要急着确定关系。"
        else -> when {
            intimacy >= 80 -> "恋人热恋阶段，可以自然表达想念、关心和占有感，但不要油腻，不要每句都煽情。"
            else -> "恋人初/熟阶段，温柔、有边界，逐步靠近，不强行亲密。"
        }
    }

    /**
     * Uses the same fallback as toneFor, so any unrecognised type is labelled as lover.
     */
    private fun typeLabel(type: String): String = when (type) {
        "family" -> "家人"
        "friend" -> "朋友"
        "ambiguous" -> "暧昧"
        else -> "恋人"
    }

    /**
     * 输入包含情绪词典的 key 时，展开为该 key 的近义词列表（去重），用于引导相关记忆命中。
     */
    private fun emotionHits(text: String): List<String> =
        EMOTION_SYNONYMS.entries
            .filter { text.contains(it.key) }
            .flatMap { it.value }
            .distinct()

    // 按标点和空白切词，只保留长度 >= 2 的词
    private fun extractKeywords(text: String): List<String> =
        text.replace(Regex("[\\p{Punct}\\p{IsPunctuation}\\s]+"), " ")
            .split(' ')
            .map { it.trim() }
            .filter { it.length >= 2 }

    /**
     * The result is multiplied by 80 in the relevance sum.
     */
    private fun semanticScore(query: String, text: String): Int = MemoryVector.score(query, text)

    internal fun selectStars(stars: List<MemoryStar>, query: String, limit: Int = 8): List<MemoryStar> {
        // An empty list returns at once, so the query is never tokenised.
        if (stars.isEmpty()) return emptyList()
        // Chinese text without punctuation or spaces stays one token: "好累啊" is kept whole, so it
        // only matches memories containing that exact string.
        val keywords = extractKeywords(query)
        // Keys are matched as substrings and their lists are merged: "压力好累" expands to the 压力 list
        // plus 疲惫 and 熬夜.
        val emotions = emotionHits(query)
        // Read once so every brightness value, including the promise ordering below, uses the same
        // moment.
        val now = System.currentTimeMillis()
        val scored = stars.map { star ->
            val keywordHits = keywords.count { star.text.contains(it, ignoreCase = true) }
            val emotionHits = emotions.count { star.text.contains(it, ignoreCase = true) }
            val semantic = semanticScore(query, star.text)
            val coreBoost = if (star.layer == "core") 80 else 0
            val pinBoost = if (star.pinned) 500 else 0
            val promiseBoost = if (star.category == "promise") 300 else 0
            val categoryWeight = when (star.category) {
                "promise" -> 4
                "person" -> 2
                "event" -> 3
                "hobby" -> 1
                "insight" -> 5
                else -> 0
            }
            // 关键词 ×100 + 情绪 ×40 + 向量 ×80 + 类型权重
            val relevance = categoryWeight * 10 + semantic * 80 + emotionHits * 40 + keywordHits * 100 + pinBoost + promiseBoost + coreBoost
            // Brightness is kept only as the tie-breaker for equal relevance.
            Triple(star, relevance, MemoryStore.brightness(star, now))
        }
        val picked = scored
            .sortedWith(compareByDescending<Triple<MemoryStar, Int, Float>> { it.second }.thenByDescending { it.third })
            .take(limit)
            .map { it.first }
        // 最亮的最多 3 条承诺总是放在最前，即使相关性低（避免说过的话被忘）
        val promises = stars.filter { it.category == "promise" }
            .sortedByDescending { MemoryStore.brightness(it, now) }.take(3)
        // Promises come first and distinct drops later duplicates, so with limit 8, three promises
        // plus eight picked stars with two overlapping give nine.
        return (promises + picked).distinct().take(limit + 3)
    }
}
