package com.misatia.chat.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Only message is required; empty history and "mingyue" persona fill omitted fields.
 */
@Serializable
data class ChatRequest(
    val message: String,
    val history: List<HistoryItem> = emptyList(),
    val persona: String = "mingyue"
) {
    /** The serializers of its list fields, as app/icons/LazyProvider hands them out. */
    companion object {
        @JvmStatic
        fun historySerializer(): KSerializer<List<HistoryItem>> = ListSerializer(HistoryItem.serializer())
    }
}
