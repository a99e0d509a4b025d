package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * 会话元信息。
 */
@Serializable
data class ChatSessionInfo(
    val id: String = "default",
    val name: String = "默认会话",
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
)
