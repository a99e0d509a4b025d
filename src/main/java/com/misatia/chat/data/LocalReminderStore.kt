package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate keeps one DataStore per process; two instances on one file would fail.
 */
private val Context.localReminderDataStore by preferencesDataStore("misatia_reminders")
