/*
 * Serializable record of an agent's image paths, description, two status flags and creation time.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from the input decode as empty, false or zero.
 */
@Serializable
data class AgentFaceRef(
    val agentId: String = "",
    val agentName: String = "",
    val imagePath: String = "",
    val avatarPath: String = "",
    val bodyReferencePath: String = "",
    val description: String = "",
    val referenceUpgraded: Boolean = false,
    val avatarSynced: Boolean = false,
    val createdAt: Long = 0L
)
