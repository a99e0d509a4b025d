package com.misatia.chat.data

/** A parsed reminder request. */
data class ReminderIntent(
    val content: String,
    val remindAt: Long,
    val displayTime: String,
    val repeatUnit: String = "",
    val repeatInterval: Int = 0,
    val weekdays: List<Int> = emptyList(),
    val monthDay: Int = 0,
    val lunarFlag: Boolean = false,
    val preEventOffset: Int = 0,
    val displayRepeat: String = "",
)
