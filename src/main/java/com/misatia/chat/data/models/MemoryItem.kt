package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

// ─── Request/Response Models ──────────────────────────────────────────

@Serializable
data class MemoryItem(
    val role: String,
    val content: String
)
