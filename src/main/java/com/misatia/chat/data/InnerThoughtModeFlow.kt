/*
 * Collecting this flow collects the preferences source through an InnerThoughtModeCollector,
 * yielding one mode string per snapshot with no deduplication.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InnerThoughtModeFlow(private val source: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(InnerThoughtModeCollector(collector))
    }
}
