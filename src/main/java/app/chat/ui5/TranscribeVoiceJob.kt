/*
 * Builds a coroutine body that transcribes a recorded WAV file offline and tidies the text. It
 * then either saves it as a voice message together with the pending transcript hint, or deletes
 * the file and reports that nothing was recognised.
 */
package app.chat.ui5

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.OfflineVoice
import java.io.File
import kotlinx.coroutines.CoroutineScope

fun transcribeVoiceJob(
    saveVoiceMessage: (String, Long, String, String?) -> Unit,
    wavPath: String,
    durationMs: Long,
    snackbarHostState: SnackbarHostState,
    context: Context,
    statusState: MutableState<String?>,
    transcriptState: MutableState<String?>
): suspend CoroutineScope.() -> Unit = {
    val text = runCatching {
        // Any exception from transcription is treated like an empty result, so it ends in the
        // not-recognised branch.
        OfflineVoice.transcribeFile(context.applicationContext, wavPath)
    }.getOrNull() ?: ""

    statusState.value = null

    // Collapse whitespace runs, then drop the whitespace next to Chinese characters and punctuation
    var fixed = text.trim()
    fixed = fixed.replace(Regex("\\s+"), " ")
    fixed = fixed.replace(
        Regex("(?<=[\\u4e00-\\u9fff，。！？；：、])\\s+|\\s+(?=[\\u4e00-\\u9fff，。！？；：、])"),
        ""
    )
    fixed = fixed.trim()
    // Voice shortcuts: 买哥 → 买蛋糕, 给哥买 → 给我买
    fixed = fixed.replace(Regex("(给我买|帮我买|买个|买一个|买)(个)?哥"), "$1蛋糕")
    fixed = fixed.replace(Regex("给哥(买|想买|要买)"), "给我$1")
    fixed = fixed.trim()

    if (fixed.isBlank() || fixed == "[unk]") {
        runCatching { File(wavPath).delete() }
        snackbarHostState.showSnackbar("未能识别，请检查网络、添加硅基流动语音服务，或到设置下载离线模型")
    } else {
        // The hint is read before transcriptState is cleared, so it is passed on exactly once.
        val hint = transcriptState.value
        saveVoiceMessage(wavPath, durationMs, fixed, hint)
        transcriptState.value = null
    }
}
