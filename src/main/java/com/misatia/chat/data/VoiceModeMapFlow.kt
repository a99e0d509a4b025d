/*
 * Maps each DataStore Preferences snapshot to the voice mode flag, reading
 * SettingsStore.KEY_VOICE_MODE and emitting false whenever that key is unset.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal inline fun Flow<Preferences>.mapVoiceMode(): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each upstream snapshot causes one emission, so equal values repeat rather than being
        // filtered out.
        this@mapVoiceMode.collect { preferences ->
            collector.emit(preferences[SettingsStore.KEY_VOICE_MODE] ?: false)
        }
    }
}
