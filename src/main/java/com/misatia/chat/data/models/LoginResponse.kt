/*
 * Models a serializable login reply with a default for every field.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to these defaults, and created_at and plan_expires_at map onto the camelCase
 * fields.
 */
@Serializable
data class LoginResponse(
    val ok: Boolean = false,
    val token: String = "",
    val email: String = "",
    val role: String = "user",
    @SerialName("created_at")    val createdAt: Long = 0L,
    val plan: String = "",
    @SerialName("plan_expires_at") val planExpiresAt: Long = 0L
)
