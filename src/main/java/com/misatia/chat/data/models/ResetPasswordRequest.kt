/*
 * Serializable request body pairing an email and code with a password, all required.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordRequest(
    val email: String,
    val code: String,
    val password: String
)
