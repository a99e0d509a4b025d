package scan

import android.content.Context
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiEndpointPolicy
import com.misatia.chat.data.QrConfigCodec
import kotlinx.coroutines.CoroutineScope

/** What a scanned or picked config QR gives (QrScanLambda, UriImportCoroutine). */
object ScanResults {
    /**
     * [contents] is the QR's text (null when nothing was read): a config that decodes and whose
     * endpoints pass goes to [onResult]; [state] gets the message the page shows.
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleScanResult(scope: CoroutineScope, state: MutableState<Any?>, context: Context, onResult: (Any?) -> Any?, contents: String?) {
        val config = contents?.let(QrConfigCodec::decode)
        if (config == null) {
            state.value = "没有识别到 GaldeRix 配置二维码"
            return
        }
        val error = ApiEndpointPolicy.validateEndpoint(config.baseUrl, config.provider)
            ?: ApiEndpointPolicy.validateEndpoint(config.ttsBaseUrl, kind = "tts")
        if (error != null) {
            state.value = error
            return
        }
        onResult(config)
        state.value = "已导入非敏感配置，确认后点“保存”；本机 API Key 不会被覆盖"
    }
}
