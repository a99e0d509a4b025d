/*
 * Adapts a Preferences flow into a Boolean flow: each collect starts the upstream and feeds it
 * through a LifetimeOfferSeenCollector wrapping the downstream.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifetimeOfferSeenMapFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            LifetimeOfferSeenCollector(collector)
        )
    }
}
