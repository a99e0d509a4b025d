/*
 * Serializable record of one short summary kept for a room, stored as JSON by RoomStore.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class RoomSharedMemory(
    val id: String,
    val roomId: String,
    val summary: String,
    val createdAt: Long,
    val source: String = "agent_summary",
)
