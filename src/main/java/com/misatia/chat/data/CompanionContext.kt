/*
 * Turns a user's chat text into a mood using keywords only, then builds two things from it: a
 * CompanionPresence for display, and a block of Chinese instruction lines for the model prompt.
 * detectMood is the first step for both outputs, and relationshipLabel adds the relationship line
 * to each. snippet also reads the companion-mode setting, companion stats, the relationship
 * profile and the nickname from their stores. It must run in a coroutine because it may wait for
 * the first value of each store flow.
 */
package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.flow.first

/**
 * 纯离线、零网络代价。只做关键词意图识别，不走 LLM。
 */
object CompanionContext {

    /**
     * Each mood's score is the number of its keywords found as substrings of the text, and the
     * highest score wins.
     */
    fun detectMood(text: String): CompanionMood {
        // The keywords are all Chinese, so lowercasing changes no match. Trimming makes
        // whitespace-only input count as blank.
        val t = text.trim().lowercase()
        if (t.isBlank()) return CompanionMood.NEUTRAL

        // 顺序有讲究：匹配数并列时取靠前的心情
        val candidates: List<Pair<CompanionMood, List<String>>> = listOf(
            CompanionMood.MISSING to listOf("想你", "想见", "想念", "好想你", "抱抱", "陪我"),
            CompanionMood.SAD to listOf("难过", "伤心", "委屈", "想哭", "哭", "失恋", "分手", "难受", "不开心", "心情不好", "孤独", "寂寞", "没意思"),
            CompanionMood.ANGRY to listOf("生气", "气死", "烦", "讨厌", "无语", "疯了", "凭什么", "滚", "别烦"),
            CompanionMood.ANXIOUS to listOf("焦虑", "紧张", "害怕", "担心", "睡不着", "心慌", "压力", "考试", "面试", "怕"),
            CompanionMood.SICK to listOf("不舒服", "发烧", "感冒", "头痛", "肚子疼", "恶心", "生病", "打针", "病了"),
            CompanionMood.TIRED to listOf("累", "好累", "困", "没精神", "疲惫", "不想动", "加班", "熬夜", "没睡", "想睡"),
            CompanionMood.HAPPY to listOf("开心", "高兴", "哈哈", "太好了", "嘿嘿", "今天好", "喜欢", "成功", "中奖", "没事"),
            CompanionMood.BORED to listOf("无聊", "没意思", "没事干", "发呆", "没劲")
        )

        // 按匹配关键词数量取最高分，而不是简单取第一个命中的
        val best = candidates.maxByOrNull { (_, words) ->
            words.count { t.contains(it) }
        } ?: return CompanionMood.NEUTRAL

        // On a tie, maxByOrNull keeps the earlier entry. With zero hits everywhere it returns
        // MISSING, and this check turns that into NEUTRAL. "好没意思" scores 1 for both SAD and BORED,
        // so SAD wins. "好想你" matches both "想你" and "好想你", so MISSING scores 2.
        return if (best.second.any { t.contains(it) }) best.first else CompanionMood.NEUTRAL
    }

    /** 展示用的"它现在是什么状态" */
    fun presence(
        query: String,
        stats: CompanionStats?,
        profile: RelationshipProfile?
    ): CompanionPresence {
        val mood = detectMood(query)
        val relLabel = relationshipLabel(profile)
        return CompanionPresence(
            moodLabel = mood.label,
            moodEmoji = mood.emoji,
            action = when (mood) {
                // These strings equal those in presenceAction. Keep the two in step so the
                // displayed action matches the one given to the prompt.
                CompanionMood.SAD -> "先抱抱你"
                CompanionMood.ANXIOUS -> "别怕，我在"
                CompanionMood.SICK -> "先好好休息，我陪你"
                CompanionMood.ANGRY -> "我听你说，不跟你讲道理"
                CompanionMood.TIRED -> "累了就慢慢说，我陪着你"
                CompanionMood.MISSING -> "我也在想你"
                CompanionMood.HAPPY -> "今天也跟你一起开心"
                CompanionMood.BORED -> "我给你找点乐子"
                CompanionMood.NEUTRAL -> "想听你说说今天的事"
            },
            relationshipLabel = relLabel
        )
    }

    /** 注入到大模型 prompt 的约束，要求它按陪伴式来回复，而不是机械问答/总结 */
    suspend fun snippet(
        context: Context,
        userId: String,
        userText: String
    ): String {
        // With companion mode off, the prompt gets an empty string and no other store is read.
        val enabled = SettingsStore.companionModeEnabledFlow(context).first()
        if (!enabled) return ""

        // The in-memory snapshot is used first. Only when it is null does the call suspend for the
        // flow's first emission, and the relationship lookup below works the same way.
        val stats = CompanionStore.snapshot(userId) ?: CompanionStore.flow(context, userId).first()
        val rel = RelationshipStore.snapshot(userId) ?: RelationshipStore.flow(context, userId).first()
        // A blank nickname from the flow becomes null, so no nickname line is added.
        val nickname = ProfileStore.nicknameNow()
            ?: ProfileStore.nicknameFlow(context).first()?.takeIf { it.isNotBlank() }
        val mood = detectMood(userText)
        // Days are computed only when a first-link time exists. Otherwise days is 0 and the "known
        // for N days" line is left out.
        val days = if (stats.firstLinkAt > 0L) companionDays(effectiveFirstLink(stats.firstLinkAt, 0L)) else 0
        val relLabel = relationshipLabel(rel)

        val lines = mutableListOf<String>()
        lines += "【陪伴模式：你是用户身边的人，不是普通问答助手】"
        lines += "先接住用户此刻的情绪，再决定要不要处理事情；"
        lines += "用户只是想知道你陪不陪 TA 时，不要急着给建议、总结或列步骤。"
        if (!nickname.isNullOrBlank()) {
            lines += "你对用户的称呼：$nickname"
        }
        // The text in brackets comes from presenceAction, so the model sees the same action that
        // the presence display shows.
        lines += "用户现在看起来：${mood.emoji} ${mood.label}（${presenceAction(mood)}）"
        lines += "你们的关系：$relLabel"
        if (days > 0) lines += "你们已经认识 $days 天。"
        // This when covers every mood. SAD, ANXIOUS and SICK share one instruction.
        lines += when (mood) {
            CompanionMood.SAD, CompanionMood.ANXIOUS, CompanionMood.SICK ->
                "现在用户需要的是被接住：先安慰/陪伴/安静听，不要讲道理、不要反问、不要转移话题。"
            CompanionMood.ANGRY ->
                "用户现在有情绪：先表示你在听，不要辩论，不要“你冷静点”，更不要说教。"
            CompanionMood.TIRED ->
                "用户现在累了：可以心疼一点、语气软一点，允许用户不说话，不需要强行聊下去。"
            CompanionMood.MISSING ->
                "用户在想你：可以给一点真实的回应，表达也在想 TA，不要改成“我能帮你什么”。"
            CompanionMood.HAPPY ->
                "用户现在很开心：陪 TA 一起开心，顺着话题接住，不要突然转成任务式回答。"
            CompanionMood.BORED ->
                "用户有点无聊：可以自然找话、逗一下、分享一件小事，不要像客服一样问“还有什么需要”。"
            CompanionMood.NEUTRAL ->
                "正常陪伴：自然地关注 TA 今天过得怎么样，偶尔主动追问，不要每句话都像在回答问题。"
        }
        lines += "你的回复要像真正在意用户的人：可以有小声的关心、惦记、吐槽、撒娇或吃醋，"
        lines += "但不要每句都煽情、不要使用模板，也不要说“作为AI/我无法感受”这类话。"
        lines += "如果用户明确要求工作/技术/查资料，再切换成认真、清晰的回答。"
        // Lines are joined with newlines and have no trailing newline, so the caller decides how
        // to place the block in the prompt.
        return lines.joinToString("\n")
    }

    private fun presenceAction(mood: CompanionMood): String = when (mood) {
        CompanionMood.SAD -> "先抱抱你"
        CompanionMood.ANXIOUS -> "别怕，我在"
        CompanionMood.SICK -> "先好好休息，我陪你"
        CompanionMood.ANGRY -> "我听你说，不跟你讲道理"
        CompanionMood.TIRED -> "累了就慢慢说，我陪着你"
        CompanionMood.MISSING -> "我也在想你"
        CompanionMood.HAPPY -> "今天也跟你一起开心"
        CompanionMood.BORED -> "我给你找点乐子"
        CompanionMood.NEUTRAL -> "想听你说说今天的事"
    }

    /** 关系尚未建立（无创建时间且亲密度为 0）时显示默认文案 */
    private fun relationshipLabel(profile: RelationshipProfile?): String {
        // A profile with createdAt 0 but intimacy 40 still gets the full label "<type> · <stage> ·
        // 亲密度 40/100". A null profile, or one with both values at zero, falls back to the default
        // text.
        if (profile != null && (profile.createdAt > 0L || profile.intimacy > 0)) {
            return "${RelationshipType.label(profile.type)} · " +
                "${RelationshipRules.stageLabel(profile.type, profile.intimacy)} · 亲密度 ${profile.intimacy}/100"
        }
        return "刚刚认识 · 陪伴中"
    }
}
