/*
 * Holds one serializable post with its author, text, time, reaction counts, comments, optional
 * photo and optional own reaction, plus token and cost figures.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, input missing any defaulted field decodes to that default, such as
 * zero tokens or no comments.
 */
@Serializable
data class MomentPost(
    val id: Long,
    val author: String,
    val text: String,
    val time: String,
    val ts: Long = 0L,
    val reactions: Map<String, Int> = emptyMap(),
    val comments: List<MomentComment> = emptyList(),
    val photoUri: String? = null,
    val myReaction: String? = null,
    val tokens: Long = 0L,
    val costYuan: Double = 0.0
)
