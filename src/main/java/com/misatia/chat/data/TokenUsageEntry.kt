package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * 一条 token 消费流水。
 *
 * 字段语义：
 * - scenario 标记消费来源，默认 chat。
 * - costYuan 是按人民币计的消费。
 */
@Serializable
data class TokenUsageEntry(
    val id: Long = 0,
    val ts: Long = 0,
    val provider: String = "",
    val model: String = "",
    val promptTokens: Long = 0,
    val completionTokens: Long = 0,
    val costYuan: Double = 0.0,
    val scenario: String = "chat",
)
