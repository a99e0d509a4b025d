package com.misatia.chat.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ─── Response Models ──────────────────────────────────────────────────

@Serializable
data class MeResponse(
    val email: String = "",
    val role: String = "user",
    @SerialName("created_at") val createdAt: Long = 0,
    val plan: String = "",
    @SerialName("plan_expires_at") val planExpiresAt: Long = 0
)
