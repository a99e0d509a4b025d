package com.misatia.chat.data

import kotlinx.serialization.Serializable

// One step in an agent trace.
@Serializable
data class AgentTraceStep(
    val phase: String = "",
    val tool: String = "",
    val input: String = "",
    val output: String = "",
    val status: String = "ok",
    val atMillis: Long = 0L,
)
