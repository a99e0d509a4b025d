package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * 一条提取出的记忆。
 *
 * [text] 是该记的内容本身；[category] 是分类，默认 "other"；[importance] 是重要度，默认 5。
 */
@Serializable
data class ExtractedMemory(
    val text: String = "",
    val category: String = "other",
    val importance: Int = 5,
)
