package com.misatia.chat.data.models

import kotlinx.serialization.Serializable

/**
 * A response without a "plugins" key decodes to an empty list, not an error.
 */
@Serializable
data class MarketResponse(
    val plugins: List<MarketPlugin> = emptyList()
)
