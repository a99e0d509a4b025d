/*
 * Reads the free-companion flag from each preferences snapshot and emits it downstream, treating
 * an absent key as false.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FreeCompanionModeCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingsStore.KEY_FREE_COMPANION] ?: false)
    }
}
