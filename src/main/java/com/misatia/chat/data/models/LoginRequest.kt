/*
 * Pairs an email with a password in a serializable form for logging in.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String
)
