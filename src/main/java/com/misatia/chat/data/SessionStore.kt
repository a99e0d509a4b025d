package com.misatia.chat.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

const val DEFAULT_SESSION_ID = "default"

/**
 * The delegate keeps a single DataStore instance for this file name.
 */
private val Context.sessionDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "misatia_sessions"
)
