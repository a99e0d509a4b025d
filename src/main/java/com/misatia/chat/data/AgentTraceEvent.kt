package com.misatia.chat.data

import kotlinx.serialization.Serializable

/** One recorded agent decision (post, comment, proactive message ...) with its tool steps. */
@Serializable
data class AgentTraceEvent(
    val ts: Long = 0L,
    val persona: String = "",
    val scenario: String = "",
    val action: String = "",
    val text: String = "",
    val reason: String = "",
    val success: Boolean = true,
    val promptTokens: Long = 0L,
    val completionTokens: Long = 0L,
    val steps: List<AgentTraceStep> = emptyList(),
)
