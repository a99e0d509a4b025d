package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * A single journal memory, stored per persona in [JournalStore].
 */
@Serializable
data class JournalEntry(
    val id: String,
    /** One of [JournalStore.SECTIONS]. */
    val section: String,
    val text: String,
    val sourceStarId: String = "",
    val createdAt: Long = 0L,
)
