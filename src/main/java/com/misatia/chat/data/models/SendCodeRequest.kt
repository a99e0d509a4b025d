/*
 * Serializable request body carrying only an email address, with no other fields.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

@Serializable
data class SendCodeRequest(
    val email: String
)
