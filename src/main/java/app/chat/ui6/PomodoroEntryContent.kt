package app.chat.ui6

import androidx.compose.runtime.Composable

/**
 * Pomodoro entry card at top of companion list.
 * Shows running/paused state.
 */
@Composable
fun PomodoroEntryContent(
    pomodoroRunning: Boolean,
    pomodoroPaused: Boolean,
    pomodoroAction: () -> Unit,
): Unit {
    // Only the running flag reaches the card. The paused flag goes to the row.
    PomodoroCard(running = pomodoroRunning) {
        PomodoroEntryRow(onAction = pomodoroAction, paused = pomodoroPaused)
    }
}
