/*
 * Serializable snapshot of an agent's last reply, mood, energy, location, activity and daily plan.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding fills in missing keys.
 */
@Serializable
data class AgentActivityState(
    val lastReply: String = "",
    val askedAt: Long = 0L,
    val mood: String = "",
    val energy: Int = 5,
    val location: String = "",
    val activity: String = "",
    val dailyPlan: String = "",
    val planDay: Long = 0L,
    val planDone: Boolean = false,
    val updatedAt: Long = 0L,
)
