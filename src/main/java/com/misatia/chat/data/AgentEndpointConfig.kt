/*
 * Serializable agent endpoint settings, which default to disabled with empty strings.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class AgentEndpointConfig(
    val enabled: Boolean = false,
    val provider: String = "",
    val baseUrl: String = "",
    val model: String = ""
)
