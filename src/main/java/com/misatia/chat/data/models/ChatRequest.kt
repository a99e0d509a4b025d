package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

/**
 * Only message is required; empty history and "mingyue" persona fill omitted fields.
 */
@Serializable
data class ChatRequest(
    val message: String,
    val history: List<HistoryItem> = emptyList(),
    val persona: String = "mingyue"
)
