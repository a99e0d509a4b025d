package app.settings

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

/** The voice-design description for an agent's own voice; createVoice sends at most 500 characters of it. */
fun buildVoicePrompt(name: String): String =
    "为「$name」设计一把专属音色：自然、亲切的中文人声，语速适中，情绪温和，适合日常聊天陪伴。"

/**
 * Plays a generated preview once and keeps its path in [previewPath]; a missing file or a
 * player error is reported in [status].
 */
fun playPreviewAudio(status: MutableState<String>, context: Context, previewPath: MutableState<String>, path: String?) {
    if (path.isNullOrBlank()) {
        status.value = "没有试听音频"
        return
    }
    previewPath.value = path
    val player = MediaPlayer()
    runCatching {
        player.apply {
            setDataSource(context, android.net.Uri.fromFile(java.io.File(path)))
            setOnCompletionListener { it.release() }
            prepare()
            start()
        }
    }.onSuccess { status.value = "正在试听" }
        .onFailure { player.release(); status.value = "试听失败：${it.message}" }
}
