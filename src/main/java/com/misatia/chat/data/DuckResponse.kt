package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * Deserialized search response: heading, abstract and related topics.
 */
@Serializable
data class DuckResponse(
    val heading: String = "",
    val abstractText: String = "",
    val abstractUrl: String = "",
    val relatedTopics: List<DuckTopic> = emptyList(),
)
