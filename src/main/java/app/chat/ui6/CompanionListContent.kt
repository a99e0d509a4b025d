/*
 * Builds the companion list's lazy items in a fixed order: the Pomodoro card first, then either an
 * empty-state item or one row per companion. Pomodoro state and location and weather data are
 * passed straight through to the rows.
 */
package app.chat.ui6

import android.content.Context

import com.misatia.chat.data.WeatherInfo

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.misatia.chat.data.AddedAgent as UiCallbacks

/**
 * Fills the companion LazyColumn:
 * - Pomodoro entry card at top
 * - Empty state when there are no companions
 * - One row per companion
 */
fun LazyListScope.CompanionListContent(
    companions: List<UiCallbacks>,
    pomodoroRunning: Boolean,
    pomodoroPaused: Boolean,
    pomodoroAction: () -> Unit,
    theme: AstroColors,
    context: Context,
    locationName: String,
    weather: WeatherInfo,
    extraContent: (UiCallbacks) -> Unit,
): Unit {
    // The fixed key keeps this card's identity across recompositions, and LazyColumn keys must be
    // unique, so no companion tag may equal "pomodoro-entry" or "empty".
    item(key = "pomodoro-entry") {
        PomodoroEntryContent(pomodoroRunning, pomodoroPaused, pomodoroAction)
    }
    // With no companions, only the card and the empty state are shown, because the items call
    // below then adds nothing.
    if (companions.isEmpty()) {
        item(key = "empty") { EmptyCompanionsContent(theme) }
    }
    // Duplicate tags would break the unique-key rule and make the list throw.
    items(companions, key = { it.tag }) { companion ->
        CompanionListItem(companion, context, locationName, weather, pomodoroRunning, pomodoroPaused, extraContent)
    }
}
