/*
 * Adapts each upstream b_2 emission into a Boolean for a downstream collector, one value per
 * emission.
 */
package com.misatia.chat.data

import h4.b_2
import h4.c
import kotlinx.coroutines.flow.FlowCollector

/** Re-emits show-token-usage flag with default true. */
internal class ShowTokenUsageMapCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<b_2> {
    override suspend fun emit(value: b_2) {
        // A null from c becomes true, so downstream never sees null.
        downstream.emit(value.c(SettingsStore.KEY_SHOW_TOKEN_USAGE) ?: true)
    }
}
