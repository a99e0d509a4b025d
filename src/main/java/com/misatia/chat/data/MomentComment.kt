package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * A comment on a Moment. [replyToAuthor]/[replyToText] stay empty unless the comment
 * answers another comment.
 */
@Serializable
data class MomentComment(
    val author: String,
    val text: String,
    val id: Long = 0L,
    val ts: Long = 0L,
    val tokens: Long = 0L,
    val costYuan: Double = 0.0,
    val replyToAuthor: String = "",
    val replyToText: String = ""
)
