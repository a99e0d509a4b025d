/*
 * Models a memory payload as string keys mapped to lists of role/content items, and offers a
 * standalone serializer for that map shape.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.builtins.MapSerializer

/**
 * A payload without a memory field decodes to an empty map through the default.
 */
@Serializable
data class MemoryResponse(
    val memory: Map<String, List<MemoryItem>> = mapOf()
) {
    /** The serializers of its list fields, as app/icons/LazyProvider hands them out. */
    companion object {
        /**
         * Builds a new serializer on each call from the String and MemoryItem element serializers.
         */
        @JvmStatic
        fun memorySerializer(): KSerializer<Map<String, List<MemoryItem>>> = MapSerializer(String.serializer(), ListSerializer(MemoryItem.serializer()))
    }
}
