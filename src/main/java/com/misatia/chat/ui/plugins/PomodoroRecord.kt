/*
 * A serializable per-day pomodoro tally, which PomodoroTracker stores as JSON.
 */
package com.misatia.chat.ui.plugins

import kotlinx.serialization.Serializable

@Serializable
data class PomodoroRecord(
    val dayKey: Long = 0L,
    val count: Int = 0,
    val totalFocusMs: Long = 0L,
    val lastAt: Long = 0L,
)
