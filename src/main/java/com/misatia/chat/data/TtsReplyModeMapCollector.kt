/*
 * Turns each upstream b_2 into a String for the downstream collector, substituting a default when
 * c returns null.
 */
package com.misatia.chat.data

import h4.b_2
import h4.c
import kotlinx.coroutines.flow.FlowCollector

/** Re-emits TTS reply mode with default "off". */
internal class TtsReplyModeMapCollector(private val downstream: FlowCollector<String>) : FlowCollector<b_2> {
    override suspend fun emit(value: b_2) {
        // One String is emitted per upstream value, and it is never null.
        downstream.emit(value.c(SettingsStore.KEY_TTS_REPLY_MODE) ?: "off")
    }
}
