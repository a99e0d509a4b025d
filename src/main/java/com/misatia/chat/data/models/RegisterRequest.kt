/*
 * Serializable request body pairing an email and code with a password; signature is optional.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRequest(
    val email: String,
    val code: String,
    val password: String,
    val signature: String = ""
)
