/*
 * Serializable reply payload: a missing ok reads false, a missing reply empty.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatResponse(
    val ok: Boolean = false,
    val reply: String = ""
)
