/*
 * Serializable record of an auxiliary service's endpoint, key, model, purpose and voice; every
 * field has a default, so missing JSON fields decode.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class AuxiliaryService(
    val id: String = "",
    val provider: String = "",
    val name: String = "",
    val baseUrl: String = "",
    val apiKey: String = "",
    val model: String = "",
    val purpose: String = "",
    val voice: String = "",
    val createdAt: Long = 0L,
)
