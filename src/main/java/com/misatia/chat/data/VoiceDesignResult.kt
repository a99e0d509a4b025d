package com.misatia.chat.data

/**
 * A voice made on DashScope by design or cloning: the voice id to synthesize with, and the local
 * path of the preview audio when the service sent one (null otherwise).
 */
data class VoiceDesignResult(
    val voiceId: String,
    val previewPath: String?,
)
