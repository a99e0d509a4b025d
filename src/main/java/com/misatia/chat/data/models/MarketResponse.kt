package com.misatia.chat.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * A response without a "plugins" key decodes to an empty list, not an error.
 */
@Serializable
data class MarketResponse(
    val plugins: List<MarketPlugin> = emptyList()
) {
    /** The serializers of its list fields, as app/icons/LazyProvider hands them out. */
    companion object {
        @JvmStatic
        fun pluginsSerializer(): KSerializer<List<MarketPlugin>> = ListSerializer(MarketPlugin.serializer())
    }
}
