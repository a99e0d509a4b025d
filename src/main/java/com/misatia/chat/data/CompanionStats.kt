package com.misatia.chat.data

import kotlinx.serialization.Serializable

/**
 * Companion stats: first link time, chat counters, last chat day/time and the
 * stored birthday/anniversary dates. Every field has a default, so missing keys
 * deserialize to those defaults.
 *
 * @param birthdayCalendar calendar the birthday is kept in, "solar" by default
 * @param birthdayMMDD birthday as month and day
 * @param anniversaryMMDD anniversary as month and day
 * @param lunarBirthday lunar birthday text
 */
@Serializable
data class CompanionStats(
    val firstLinkAt: Long = 0L,
    val chatCount: Long = 0L,
    val chatDays: Long = 0L,
    val lastChatDay: Long = 0L,
    val lastChatAt: Long = 0L,
    val birthdayCalendar: String = "solar",
    val birthdayMMDD: String = "",
    val anniversaryMMDD: String = "",
    val lunarBirthday: String = "",
)
