/*
 * Holds one relationship's persona, type, intimacy score, milestones, timestamps and offense and
 * jealousy tracking as a serializable value record.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization can decode input that omits any field.
 */
@Serializable
data class RelationshipProfile(
    val persona: String = "",
    val type: String = "lover",
    val intimacy: Int = 0,
    val milestones: List<RelationshipMilestone> = emptyList(),
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val offenseCount: Int = 0,
    val lastOffenseAt: Long = 0L,
    val lastOffenseLevel: String = "",
    val lastOffenseStyle: String = "",
    val lastJealousAt: Long = 0L
)
