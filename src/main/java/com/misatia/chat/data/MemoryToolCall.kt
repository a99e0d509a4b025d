package com.misatia.chat.data

import kotlinx.serialization.Serializable

/** Arguments of a memory tool call. */
@Serializable
data class MemoryToolCall(
    val text: String = "",
    val category: String = "other",
    val importance: Int = 5,
)
