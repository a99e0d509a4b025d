package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so entries missing keys still decode; topics may nest recursively.
 */
@Serializable
data class DuckTopic(
    val text: String = "",
    val firstUrl: String = "",
    // Nested topics of this entry; null when absent.
    val topics: List<DuckTopic>? = null,
)
