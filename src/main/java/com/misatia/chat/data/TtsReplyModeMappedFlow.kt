/*
 * Exposes a Flow<String> over a Flow of b_2, mapping each value through a fresh
 * TtsReplyModeMapCollector per collection.
 */
package com.misatia.chat.data

import h4.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TtsReplyModeMappedFlow(private val upstream: Flow<b_2>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TtsReplyModeMapCollector(collector))
    }
}
