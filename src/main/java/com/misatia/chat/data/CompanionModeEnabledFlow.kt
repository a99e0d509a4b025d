/*
 * Exposes companion mode as a Flow<Boolean>: each collect subscribes to the preferences source
 * through a fresh CompanionModeEnabledCollector that does the mapping.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CompanionModeEnabledFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CompanionModeEnabledCollector(collector))
    }
}
