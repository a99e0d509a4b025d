package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AliyunVoiceService
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.SettingsStore
import kotlinx.coroutines.CoroutineScope

// The voice page's tasks whose merged classes can't be built (ChatTaskCoroutine kinds 18 and 19,
// see the README) or that the Java names under an object (VoiceProfileAction kind 0).

/**
 * 测试连接 (ChatTaskCoroutine kind 18): synthesizes a test sentence with [config] and puts the
 * outcome in [result]; [status] ("测试中") is cleared.
 */
class VoiceConnectionTestTask(
    val context: Context, val config: ApiConfig, val result: MutableState<Any?>, val status: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.value = AliyunVoiceService.testConnection(context, config)
        status.value = null
    }
}

/**
 * 生成龙颜实时专属音色 (ChatTaskCoroutine kind 19): enrols the 龙颜 realtime voice; [pending] is
 * cleared and [message] tells whether it worked.
 */
class LongyanVoiceTask(
    val context: Context, val config: ApiConfig, val pending: MutableState<*>, val message: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val voice = runCatching { AliyunVoiceService.ensureLongyanRealtimeVoice(context, config) }.getOrNull()
        @Suppress("UNCHECKED_CAST")
        (pending as MutableState<Any?>).value = null
        message.value = if (!voice.isNullOrBlank()) "实时通话已使用龙颜专属音色" else "龙颜实时音色生成失败，请重试"
    }
}

/**
 * 保存 (VoiceProfileAction kind 0): stores the 百炼 key, base URL and realtime model over the loaded
 * config ([loaded], or the stored one), then [status] says so and [saving] ends.
 */
class SaveVoiceConfigTask(
    val context: Context, val loaded: () -> Any?, val apiKey: MutableState<*>, val baseUrl: MutableState<*>,
    val realtimeModel: MutableState<*>, val status: MutableState<Any?>, val saving: MutableState<Any?>,
    val completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val config = loaded() as ApiConfig? ?: SettingsStore.readApiConfig(context)
            val updated = config.copy(
                dashscopeApiKey = (apiKey.value as String).trim(),
                dashscopeBaseUrl = (baseUrl.value as String).trim(),
                realtimeModel = (realtimeModel.value as String).trim(),
            )
            SettingsStore.saveApiConfig(context, config.provider, updated)
            status.value = "已保存 ✓"
        } catch (e: Exception) {
            status.value = "保存失败：" + (e.message ?: "请重试")
        } finally {
            saving.value = false
        }
    }
}

/** The clone dialog's transcript field (SettingsSectionContent2 mode 3): the typed text into the state. */
class InputTextHandler(val tag: Int, val state: MutableState<Any?>) : (Any?) -> Any? {
    override fun invoke(text: Any?): Any? {
        state.value = text as String
        return Unit
    }
}
