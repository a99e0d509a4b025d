package com.misatia.chat.data

/** “它现在是什么状态”的展示用数据，纯计算，不落盘 */
data class CompanionPresence(
    val moodLabel: String,
    val moodEmoji: String,
    val action: String,
    val relationshipLabel: String
)
