package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * 一组"情绪参数"，按风格标签从 [EmotionProfiles] 取档。
 *
 * @param style 风格标签："affectionate"/"sensitive"/"stoic"/"balanced"。
 * @param penaltyScale 扣分倍率。
 * @param honestyScale 诚意倍率。
 * @param grudgeMs 记仇时长（毫秒）。
 * @param label 一句话说明。
 * @param forgivenessBonus 宽恕加成。
 */
@Serializable
data class EmotionProfile(
    val style: String = "balanced",
    val penaltyScale: Float = 1.0f,
    val honestyScale: Float = 1.0f,
    val grudgeMs: Long = 24L * 60 * 60 * 1000,
    val label: String = "正常脾气",
    val forgivenessBonus: Int = 1,
)
