/*
 * Each collect subscribes to the preferences source with a new FreeCompanionModeCollector, so
 * every snapshot yields one Boolean, unchanged repeats included.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FreeCompanionModeFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(FreeCompanionModeCollector(collector))
    }
}
