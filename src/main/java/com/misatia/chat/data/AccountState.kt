package com.misatia.chat.data

/**
 * Every property has a default, so AccountState() builds with no arguments; access starts false
 * and timestamps at 0L.
 */
data class AccountState(
    val email: String = "",
    val token: String = "",
    val role: String = "",
    val createdAt: Long = 0L,
    val plan: String = "",
    val planExpiresAt: Long = 0L,
    val trialStartedAt: Long = 0L,
    val access: Boolean = false,
    val accessUntil: Long = 0L
)
