package com.misatia.chat.data

/**
 * The user's birthday as [ProfileStore] keeps it: [calendar] is "solar" or "lunar"; a solar date is
 * in [mmdd] ("MM-DD"), a lunar one in [lunar] ("MM-DD", optionally prefixed with "闰").
 */
data class UserBirthday(
    val calendar: String,
    val mmdd: String,
    val lunar: String,
)
