/*
 * Maps each DataStore Preferences snapshot to the Whisper model flag, reading
 * SettingsStore.KEY_WHISPER_MODEL and emitting false whenever that key is unset.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal inline fun Flow<Preferences>.mapWhisperUseModel(): Flow<Boolean> = object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // For example, a snapshot without the key yields false, while one storing true yields
        // true.
        this@mapWhisperUseModel.collect { preferences ->
            collector.emit(preferences[SettingsStore.KEY_WHISPER_MODEL] ?: false)
        }
    }
}
