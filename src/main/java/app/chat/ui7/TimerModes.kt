package app.chat.ui7

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

/** The focus timer's mode switch (as PomodoroScreen's own): stops, and starts the [target] mode's full length. */
internal fun switchMode(
    running: MutableState<Boolean>, endTime: MutableLongState, mode: MutableState<String>,
    focusMinutes: MutableIntState, breakMinutes: MutableIntState, remainingMillis: MutableLongState, target: String,
) {
    running.value = false
    mode.value = target
    endTime.longValue = 0L
    remainingMillis.longValue = (if (target == "focus") focusMinutes.intValue else breakMinutes.intValue) * 60_000L
}
