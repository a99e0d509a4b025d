package com.misatia.chat.data

import kotlinx.serialization.Serializable

/** Pairwise link between [a] and [b], with interaction counters. */
@Serializable
data class SocialLink(
    val a: String = "",
    val b: String = "",
    val count: Int = 0,
    val affinity: Int = 0,
    val updatedAt: Long = 0,
)
