package com.misatia.chat.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A single marketplace plugin entry.
@Serializable
data class MarketPlugin(
    val id: String = "",
    val name: String = "",
    val version: String = "",
    val kind: String = "",
    val category: String = "",
    val tier: String = "free",
    val description: String = "",
    val url: String = "",
    val sha256: String = "",
    val adapters: List<String> = emptyList(),
    val permissions: List<String> = emptyList(),
    val avatar: String = "",
    val greeting: String = "",
    @SerialName("content_rating") val contentRating: String = "",
    @SerialName("model_profile") val modelProfile: MarketModelProfile? = null,
)
