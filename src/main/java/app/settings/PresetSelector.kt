package app.settings

import androidx.compose.runtime.MutableState

import com.misatia.chat.data.ApiConfig

/**
 * Used as a click handler. Mode 0 picks a recommended model and sets the display name from the
 * service kind held in linked. Any other mode picks a preset and fills linked with its base URL.
 */
class PresetSelector(
    private val value: String,
    private val selection: MutableState<String>,
    private val linked: MutableState<String>,
    private val text: MutableState<String>,
    private val message: MutableState<String?>,
    private val mode: Int
) : () -> Unit
{ 
    override fun invoke() {
        when (mode) {
            0 -> {
                selection.value = value
                // Display name follows the selected service kind.
                text.value = when (linked.value) {
                    "image" -> "图片生成"
                    "tts" -> "语音合成"
                    else -> "语音识别"
                }
                message.value = null
            }
            else -> {
                selection.value = value
                linked.value = ApiConfig.presetBaseUrl(value)
                text.value = ""
                message.value = null
            }
        }
    }
}
