package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.SettingsStore

suspend fun addPresetServicesJob(context: Context, key: String, auxServices: MutableState<List<AuxiliaryService>>, auxTesting: MutableState<Boolean>, status: MutableState<String>) {
    val baseUrl = ApiConfig.presetBaseUrl("siliconflow")
    // The clock is read once, so all three services carry the same createdAt.
    // Each gets an id of its own: an edit replaces, and a removal drops, the service with its id.
    val now = System.currentTimeMillis()
    val image = AuxiliaryService(id = now.toString(), provider = "siliconflow", name = "硅基流动·生图", baseUrl = baseUrl, apiKey = key, model = "Kwai-Kolors/Kolors", purpose = "image", voice = "", createdAt = now)
    val tts = AuxiliaryService(id = (now + 1).toString(), provider = "siliconflow", name = "硅基流动·语音合成", baseUrl = baseUrl, apiKey = key, model = "FunAudioLLM/CosyVoice2-0.5B", purpose = "tts", voice = "cosy_anna", createdAt = now)
    val asr = AuxiliaryService(id = (now + 2).toString(), provider = "siliconflow", name = "硅基流动·语音识别", baseUrl = baseUrl, apiKey = key, model = "FunAudioLLM/SenseVoiceSmall", purpose = "asr", voice = "", createdAt = now)
    // Earlier siliconflow image, tts and asr entries are dropped before the new ones are appended,
    // so repeated runs replace them instead of adding duplicates. Siliconflow services with other
    // purposes are kept.
    val updated = auxServices.value.filterNot { it.provider == "siliconflow" && it.purpose in listOf("image", "tts", "asr") } + listOf(image, tts, asr)
    auxServices.value = updated
    SettingsStore.saveAuxiliaryServices(context, auxServices.value)
    // auxTesting is cleared only after the list has been saved.
    auxTesting.value = false
    status.value = "已配置生图 / 语音合成 / 语音识别"
}
