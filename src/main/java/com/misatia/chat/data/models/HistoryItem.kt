/*
 * Holds one serializable conversation entry as a role and its content text.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

@Serializable
data class HistoryItem(
    val role: String,
    val content: String
)
