/*
 * Serializable record of a milestone: id, title, text and a Long at value.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class RelationshipMilestone(
    val id: String,
    val title: String,
    val text: String,
    val at: Long
)
