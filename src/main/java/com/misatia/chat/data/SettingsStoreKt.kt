package com.misatia.chat.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The top-level delegate keeps one DataStore for "misatia_settings" across the process.
 */
internal val Context.settingsDataStore by preferencesDataStore(name = "misatia_settings")
