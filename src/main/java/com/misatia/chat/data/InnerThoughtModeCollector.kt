/*
 * Forwards the inner-thought mode string from each preferences snapshot, substituting "off" when
 * the key has never been stored.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class InnerThoughtModeCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingsStore.KEY_INNER_THOUGHT] ?: "off")
    }
}
