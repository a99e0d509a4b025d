/*
 * Emits the stored gallery setting for each preferences snapshot, and an absent key becomes the
 * empty string.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GalleryModeCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingsStore.KEY_GALLERY] ?: "")
    }
}
