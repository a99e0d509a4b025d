/*
 * Presents a Flow of b_2 as a Flow<Boolean>; nothing runs until collect, which forwards every
 * upstream value through VoiceCloudEnabledMapCollector.
 */
package com.misatia.chat.data

import h4.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceCloudEnabledMappedFlow(private val upstream: Flow<b_2>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(VoiceCloudEnabledMapCollector(collector))
    }
}
