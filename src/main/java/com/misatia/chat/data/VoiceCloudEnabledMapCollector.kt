/*
 * Maps each b_2 emission to a Boolean for the downstream collector and never passes null
 * downstream.
 */
package com.misatia.chat.data

import h4.b_2
import h4.c
import kotlinx.coroutines.flow.FlowCollector

/** Re-emits voice-cloud flag with default false. */
internal class VoiceCloudEnabledMapCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<b_2> {
    override suspend fun emit(value: b_2) {
        // A null from c becomes false, so the flag reads as off.
        downstream.emit(value.c(SettingsStore.KEY_VOICE_CLOUD) ?: false)
    }
}
