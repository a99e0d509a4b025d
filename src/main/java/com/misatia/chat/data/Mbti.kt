package com.misatia.chat.data

import com.misatia.chat.data.models.Persona

/** MBTI type of a persona: the one it was generated with, else derived from its emotion style. */
object Mbti {
    private val LABELS = mapOf(
        "INTJ" to "建筑师", "INTP" to "逻辑学家", "ENTJ" to "指挥官", "ENTP" to "辩论家",
        "INFJ" to "提倡者", "INFP" to "调停者", "ENFJ" to "主人公", "ENFP" to "竞选者",
        "ISTJ" to "物流师", "ISFJ" to "守卫者", "ESTJ" to "总经理", "ESFJ" to "执政官",
        "ISTP" to "鉴赏家", "ISFP" to "探险家", "ESTP" to "企业家", "ESFP" to "表演者",
    )

    /** The type bound to an emotion style, as the persona generator is told to pick it. */
    fun byEmotion(style: String): String = when (style) {
        EmotionStyle.AFFECTIONATE -> "ENFP"
        EmotionStyle.SENSITIVE -> "INFP"
        EmotionStyle.STOIC -> "INTJ"
        else -> "ISFJ"
    }

    fun of(persona: Persona): String =
        persona.mbti.trim().uppercase().takeIf { it in LABELS } ?: byEmotion(persona.emotion.style)

    fun label(type: String): String = LABELS[type.trim().uppercase()] ?: "未知类型"
}
