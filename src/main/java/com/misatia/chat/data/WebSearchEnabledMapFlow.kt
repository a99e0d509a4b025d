/*
 * Maps each DataStore Preferences snapshot to the web search flag, reading
 * SettingsStore.KEY_WEB_SEARCH and emitting false whenever that key is unset.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal inline fun Flow<Preferences>.mapWebSearchEnabled(): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Exceptions from the upstream flow reach the collector unchanged, since nothing here
        // catches them.
        this@mapWebSearchEnabled.collect { preferences ->
            collector.emit(preferences[SettingsStore.KEY_WEB_SEARCH] ?: false)
        }
    }
}
