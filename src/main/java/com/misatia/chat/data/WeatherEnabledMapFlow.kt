/*
 * Maps each DataStore Preferences snapshot to the weather flag from
 * SettingsStore.KEY_WEATHER_ENABLED, defaulting to true when unset, unlike the other mappers here.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal inline fun Flow<Preferences>.mapWeatherEnabled(): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Collecting the returned flow starts a fresh collection of the upstream preferences flow
        // each time.
        this@mapWeatherEnabled.collect { preferences ->
            collector.emit(preferences[SettingsStore.KEY_WEATHER_ENABLED] ?: true)
        }
    }
}
