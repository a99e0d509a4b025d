/*
 * Serializable record of one room message; type defaults to "text", audioPath to empty and
 * durationMs to zero.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class RoomMessage(
    val id: Long, val roomId: String, val senderId: String, val senderName: String,
    val role: String, val content: String, val time: String, val ts: Long,
    val type: String = "text", val audioPath: String = "", val durationMs: Long = 0,
)
