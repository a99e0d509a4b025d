package pomodoro

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The pomodoro plugin's own store (today's record, kept by PomodoroTracker). One top-level
 * delegate, so only one DataStore opens this file per process.
 */
val Context.pomodoroDataStore: DataStore<Preferences> by preferencesDataStore(name = "misatia_pomodoro")
