/*
 * Serializable model settings (provider, model, temperature, token limit), with the limit stored
 * under the key max_tokens.
 */
package com.misatia.chat.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any missing key decodes to an empty string or zero.
 */
@Serializable
data class MarketModelProfile(
    val provider: String = "",
    val model: String = "",
    val temperature: Double = 0.0,
    @SerialName("max_tokens") val maxTokens: Int = 0
)
