/*
 * Serializable record of one remembered fact for a persona; defaults let JSON that lacks those
 * fields still decode, and MemoryStore merges, decays and trims lists of these.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * Importance is treated by MemoryStore as 1..10; pinned or immortal stars never decay there.
 */
@Serializable
data class MemoryStar(
    val id: String,
    val persona: String,
    val text: String,
    val category: String = "other",
    val importance: Int = 5,
    val createdAt: Long = 0L,
    val lastRefreshedAt: Long = 0L,
    val pinned: Boolean = false,
    val immortal: Boolean = false,
    val layer: String = "long",
    val source: String = "chat",
    val occurrences: Int = 1,
    // ids of the stars this one conflicts with
    val conflictWith: List<String> = emptyList()
)
