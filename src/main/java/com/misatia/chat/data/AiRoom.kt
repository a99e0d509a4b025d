package com.misatia.chat.data

import kotlinx.serialization.Serializable

/** A group-chat room: its name, member agent ids and list flags. */
@Serializable
data class AiRoom(
    val id: String,
    val name: String,
    val memberIds: List<String> = emptyList(),
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val pinned: Boolean = false,
    val note: String = "",
    val muted: Boolean = false,
)
