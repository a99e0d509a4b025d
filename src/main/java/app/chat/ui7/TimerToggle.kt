package app.chat.ui7

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

/**
 * Actions of the focus timer: index 0 and 1 switch to the "focus" / "break" mode,
 * any other index starts, pauses or resumes the countdown.
 */
internal fun timerToggle(
    running: MutableState<Boolean>,
    endTime: MutableLongState,
    mode: MutableState<String>,
    focusMinutes: MutableIntState,
    breakMinutes: MutableIntState,
    remainingMillis: MutableLongState,
    index: Int,
): () -> Unit = {
    when (index) {
        0 -> switchMode(running, endTime, mode, focusMinutes, breakMinutes, remainingMillis, "focus")
        1 -> switchMode(running, endTime, mode, focusMinutes, breakMinutes, remainingMillis, "break")
        else -> {
            // Running -> pause: freeze the remaining time derived from endTime.
            if (running.value) {
                // Clamped at 0, so pausing after the deadline stores 0 and the next resume starts
                // a full session.
                remainingMillis.longValue =
                    (endTime.longValue - System.currentTimeMillis()).coerceAtLeast(0L)
                running.value = false
            } else {
                // Paused -> resume: start a full session when nothing is left, then anchor endTime at now + remaining.
                if (remainingMillis.longValue <= 0L) {
                    val minutes = if (mode.value == "focus") focusMinutes.intValue
                    else breakMinutes.intValue
                    // A Long multiplier avoids Int overflow. For example, 25 minutes gives
                    // 1,500,000 ms.
                    remainingMillis.longValue = minutes * 60000L
                }
                // Resume anchors to the current time. If 90,000 ms remain, endTime lands 90 s from
                // now, so paused time is not counted.
                endTime.longValue = remainingMillis.longValue + System.currentTimeMillis()
                running.value = true
            }
        }
    }
}
