/*
 * Holds one reminder as a serializable record with plain defaults, so that a stored list with
 * missing fields still decodes; its repeat fields drive the next-fire calculation in
 * LocalReminderStore.
 */
package com.misatia.chat.data

import kotlinx.serialization.Serializable

@Serializable
data class LocalReminder(
    val id: Long = 0,
    val content: String = "",
    val remindAt: Long = 0,
    val done: Boolean = false,
    val repeatIntervalDays: Int = 0,
    val timesFired: Int = 0,
    val maxRepeats: Int = 0,
    val repeatUnit: String = "",
    val repeatInterval: Int = 0,
    val weekdays: List<Int> = emptyList(),
    val monthDay: Int = 0,
    val lunarFlag: Boolean = false,
    val preEventOffset: Int = 0,
)
