package com.misatia.chat.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so entries missing keys still decode; topics may nest recursively.
 */
@Serializable
data class DuckTopic(
    @SerialName("Text")
    val text: String = "",
    @SerialName("FirstURL")
    val firstUrl: String = "",
    // Nested topics of this entry; null when absent.
    @SerialName("Topics")
    val topics: List<DuckTopic>? = null,
)
