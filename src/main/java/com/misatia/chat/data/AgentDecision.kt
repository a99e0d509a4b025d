package com.misatia.chat.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON decision emitted by the agent. Every field is optional and falls back
 * to the default given here when absent.
 */
@Serializable
data class AgentDecision(
    val action:           String = "none",
    val text:             String = "",
    val topic:            String = "",
    val emoji:            String = "",
    @SerialName("photo_kind")
    val photoKind:        String = "none",
    @SerialName("photo_note")
    val photoNote:        String = "",
    @SerialName("next_check_hours")
    val nextCheckHours:   Int = 0,
    val reason:           String = "",
    @SerialName("save_memory")
    val saveMemory:       MemoryToolCall? = null,
    @SerialName("recall_memory")
    val recallMemory:     String = "",
)
