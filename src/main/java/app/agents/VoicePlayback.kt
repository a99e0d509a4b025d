package app.agents

import android.content.Context
import androidx.compose.runtime.MutableState
import app.settings.playPreviewAudio

/** A voice preview's playback as ActionCoroutine calls it: the settings' playPreviewAudio. */
object VoicePlayback {
    @Suppress("UNCHECKED_CAST")
    fun playPreview(status: MutableState<Any?>, context: Context, previewPath: MutableState<Any?>, path: String?) =
        playPreviewAudio(status as MutableState<String>, context, previewPath as MutableState<String>, path)
}
