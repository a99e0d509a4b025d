/*
 * Serializable record pairing an agent's id with its name.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class AddedAgent(val id: String, val name: String)
