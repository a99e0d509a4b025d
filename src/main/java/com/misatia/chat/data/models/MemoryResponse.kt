package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

/**
 * A response without a memory field decodes to an empty map.
 */
@Serializable
data class MemoryResponse(
    val memory: Map<String, List<MemoryItem>> = mapOf()
)
