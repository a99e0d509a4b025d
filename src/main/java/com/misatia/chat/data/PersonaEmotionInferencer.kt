/*
 * Picks an emotion profile for a persona. A manually configured profile wins; otherwise the
 * persona's text is scanned against three keyword lists, and the list with a strict lead in hits
 * decides, with BALANCED as the fallback.
 */
package com.misatia.chat.data

import com.misatia.chat.data.models.Persona

/** 
 * 根据人设的自然语言描述，推断情绪稳定度（默认策略）。
 */
object PersonaEmotionInferencer {
    private val AFFECTIONATE_HINTS = listOf(
        "好脾气", "温顺", "温柔", "软", "好哄", "不爱较劲", "大度", "包容", "善解人意",
        "脾气好", "不爱生气", "好说话"
    )

    private val STOIC_HINTS = listOf(
        "冷静", "克制", "理性", "高冷", "不轻易计较", "冷淡但不刻薄", "话不多", "沉默",
        "淡然", "冷静理性", "避免争辩", "以解决问题为先"
    )

    private val SENSITIVE_HINTS = listOf(
        "敏感", "记仇", "小气", "容易受伤", "傲娇", "脾气坏", "暴脾气", "爱生气",
        "难哄", "较真", "小心眼", "容易吃醋"
    )

    fun infer(persona: Persona): EmotionProfile {
        // 用户已手动配置时优先
        if (persona.emotionConfigured) return persona.emotion

        // The spaces between fields stop a hint from matching across the boundary of two fields,
        // since no hint contains a space.
        val corpus = buildString {
            append(persona.name)
            append(' ')
            append(persona.description)
            append(' ')
            append(persona.systemPrompt)
        }

        val affectScore = score(corpus, AFFECTIONATE_HINTS)
        val stoicScore = score(corpus, STOIC_HINTS)
        val sensitiveScore = score(corpus, SENSITIVE_HINTS)

        // A category wins only with a strict lead over both others. For example, scores 2, 2, 1
        // give BALANCED, and so do 0, 0, 0.
        return when {
            affectScore > stoicScore && affectScore > sensitiveScore -> EmotionProfiles.AFFECTIONATE
            stoicScore > affectScore && stoicScore > sensitiveScore -> EmotionProfiles.STOIC
            sensitiveScore > affectScore && sensitiveScore > stoicScore -> EmotionProfiles.SENSITIVE
            else -> EmotionProfiles.BALANCED
        }
    }

    /**
     * Counts distinct hints found, not occurrences, so repeating a word adds nothing. Overlapping
     * hints such as 冷静 and 冷静理性 each count once.
     */
    private fun score(text: String, hints: List<String>): Int {
        var n = 0
        for (h in hints) {
            if (text.contains(h, ignoreCase = true)) n++
        }
        return n
    }
}
