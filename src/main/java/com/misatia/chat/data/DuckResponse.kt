package com.misatia.chat.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Deserialized search response: heading, abstract and related topics.
 */
@Serializable
data class DuckResponse(
    @SerialName("Heading")
    val heading: String = "",
    @SerialName("AbstractText")
    val abstractText: String = "",
    @SerialName("AbstractURL")
    val abstractUrl: String = "",
    @SerialName("RelatedTopics")
    val relatedTopics: List<DuckTopic> = emptyList(),
)
