/*
 * Turns each preferences snapshot into a companion-mode Boolean and passes it to the downstream
 * collector.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CompanionModeEnabledCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key counts as enabled.
        val companion = value[SettingsStore.KEY_COMPANION_MODE] ?: true
        downstream.emit(companion)
    }
}
