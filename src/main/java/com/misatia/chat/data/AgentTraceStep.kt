package com.misatia.chat.data

import kotlinx.serialization.Serializable

// One step in an agent trace.
@Serializable
data class AgentTraceStep(
    val step: String = "",
    val action: String = "",
    val input: String = "",
    val output: String = "",
    val result: String = "ok",
    val ts: Long = 0L,
)
