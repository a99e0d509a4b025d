package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * One sticker: [path] is its image path, [pool] the pool it belongs to,
 * and [tags] are its labels.
 */
@Serializable
data class Sticker(
    val id: String,
    val path: String,
    val label: String,
    val pool: String,
    val tags: List<String> = emptyList(),
    val createdAt: Long = 0,
)
