package com.misatia.chat.data

import kotlinx.serialization.Serializable

/** One agent's assigned voice for the half-duplex and realtime paths. */
@Serializable
data class VoiceProfile(
    val voiceId: String,
    val realtimeVoiceId: String,
    val label: String,
    val source: String,
)
