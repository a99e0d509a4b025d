/*
 * Wraps the preferences flow so that collecting it yields one gallery string per snapshot, mapped
 * by a fresh GalleryModeCollector.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GalleryModeFlow(private val source: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(GalleryModeCollector(collector))
    }
}
