package com.misatia.chat.data

/**
 * 4 档情绪风格的 [EmotionProfile] 表。
 */
object EmotionProfiles {
    /** 表面生气，好哄。 */
    val AFFECTIONATE = EmotionProfile("affectionate", penaltyScale = 0.2f, honestyScale = 0.0f, grudgeMs = 4L * 60 * 60 * 1000, label = "表面生气，好哄", forgivenessBonus = 2)

    /** 正常脾气。 */
    val BALANCED = EmotionProfile("balanced", penaltyScale = 1.0f, honestyScale = 1.0f, grudgeMs = 24L * 60 * 60 * 1000, label = "正常脾气", forgivenessBonus = 1)

    /** 外冷，不轻易计较。 */
    val STOIC = EmotionProfile("stoic", penaltyScale = 0.5f, honestyScale = 0.8f, grudgeMs = 12L * 60 * 60 * 1000, label = "外冷，不轻易计较", forgivenessBonus = 1)

    /** 真生气，难哄。 */
    val SENSITIVE = EmotionProfile("sensitive", penaltyScale = 1.4f, honestyScale = 1.0f, grudgeMs = 48L * 60 * 60 * 1000, label = "真生气，难哄", forgivenessBonus = 0)

    /** 根据风格标签取档；未知标签一律落回 [BALANCED]。 */
    fun from(style: String): EmotionProfile = when (style) {
        "affectionate" -> AFFECTIONATE
        "stoic" -> STOIC
        "sensitive" -> SENSITIVE
        else -> BALANCED
    }
}
