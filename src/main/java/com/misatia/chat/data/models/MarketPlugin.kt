package com.misatia.chat.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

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
) {
    /** The serializers of its list fields, as app/icons/LazyProvider hands them out. */
    companion object {
        @JvmStatic
        fun adaptersSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
        @JvmStatic
        fun permissionsSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
