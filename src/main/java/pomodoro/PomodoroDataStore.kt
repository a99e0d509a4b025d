package pomodoro

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.chat.ui7.pomodoroDataStore as pomodoroScreenDataStore

/**
 * The pomodoro plugin's own store (today's record, kept by PomodoroTracker): the one delegate the
 * pomodoro page defines, so only one DataStore opens this file per process.
 */
val Context.pomodoroDataStore: DataStore<Preferences> get() = pomodoroScreenDataStore
