/*
 * Maps each preferences snapshot to whether the lifetime offer was seen, defaulting to false when
 * the key is absent.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LifetimeOfferSeenCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[SettingsStore.KEY_LIFETIME_OFFER_SEEN] ?: false)
    }
}
