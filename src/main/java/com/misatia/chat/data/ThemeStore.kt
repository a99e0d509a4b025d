package com.misatia.chat.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per file; a second instance for that file fails.
 */
val Context.themeDataStore: DataStore<Preferences> by preferencesDataStore(name = "misatia_theme")
