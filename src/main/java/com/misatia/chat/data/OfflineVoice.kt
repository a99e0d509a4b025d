package com.misatia.chat.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object OfflineVoice {

    /**
     * SupervisorJob keeps one failed prepare from cancelling the scope, so later warm calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Transcribes the audio file at [path] on the IO dispatcher. */
    suspend fun transcribeFile(context: Context, path: String): String? =
        withContext(Dispatchers.IO) {
            val app = context.applicationContext
            // Try VoiceTranscriber first; if it fails or returns a blank result,
            // fall back to the SenseVoice engine.
            val cloud = runCatching { VoiceTranscriber.transcribe(app, path) }.getOrNull()
            if (!cloud.isNullOrBlank()) cloud else SenseVoiceEngine.transcribeFile(app, path)
        }

    fun warm(context: Context) {
        // The application context lets the background coroutine hold it without keeping a caller's
        // activity alive.
        val app = context.applicationContext
        SenseVoiceModelStore.refresh(app)
        scope.launch { SenseVoiceEngine.prepare(app) }
    }
}
