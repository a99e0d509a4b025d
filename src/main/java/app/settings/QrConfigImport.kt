/*
 * Imports settings from a picked image of a QR code. The image is loaded on the IO dispatcher,
 * decoded to text and then to an ApiConfig, and both endpoints are validated before any setting
 * changes. Each early failure writes only error and returns, leaving every other state as it was.
 * On success the addresses and models come from the code, while the three keys come from what is
 * already stored for the code's provider. QrConfigImport packages the same call as a suspend
 * function object.
 */
package app.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ApiEndpointPolicy
import com.misatia.chat.data.QrConfigCodec
import com.misatia.chat.data.SettingsStore
import app.chat.ui5.AttachmentLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showQrConfigImport(
    context: Context,
    uri: Uri,
    error: MutableState<String>,
    provider: MutableState<String>,
    baseUrl: MutableState<String>,
    apiKey: MutableState<String>,
    model: MutableState<String>,
    ttsApiKey: MutableState<String>,
    ttsBaseUrl: MutableState<String>,
    ttsModel: MutableState<String>,
    ttsVoice: MutableState<String>,
    weatherApiKey: MutableState<String>,
    imageModels: MutableState<List<ImageModelEntry>>,
    imageRules: MutableState<String>,
    imageRouter: MutableState<Boolean>,
    imageMainModel: MutableState<String>
) {
    // Reading the Uri is blocking work, so it runs on Dispatchers.IO; a null load passes straight
    // on to the failure message.
    val bitmap = withContext(Dispatchers.IO) {
        AttachmentLoader(AttachmentLoader.Kind.PREVIEW, context, uri).load() as android.graphics.Bitmap?
    }
    // Each stage is chained with let, so a null at any step skips the rest and leaves config null.
    val decoded = bitmap?.let(QrConfigCodec::decodeBitmap)
    val config = decoded?.let(QrConfigCodec::decode)
    if (config == null) {
        error.value = "没有识别到 GaldeRix 配置二维码"
        return
    }
    // Stored keys are read for the provider named in the code rather than the one currently
    // selected, so they match the imported provider.
    val secrets = SettingsStore.readApiConfig(context, config.provider)
    // validateEndpoint returns a message when it rejects an address; that message is shown and the
    // import stops before any state changes.
    ApiEndpointPolicy.validateEndpoint(config.baseUrl, config.provider)
        ?.let { error.value = it; return }
    // The TTS address is checked the same way, but under the tts kind instead of a provider.
    ApiEndpointPolicy.validateEndpoint(config.ttsBaseUrl, kind = "tts")
        ?.let { error.value = it; return }

    // 二维码只提供非敏感地址和模型；本机 API Key 保持原值。
    provider.value = config.provider
    baseUrl.value = config.baseUrl
    // The keys always come from local storage, so importing a code can never bring in or replace
    // an API key.
    apiKey.value = secrets.apiKey
    model.value = config.model
    ttsApiKey.value = secrets.ttsApiKey
    ttsBaseUrl.value = config.ttsBaseUrl
    ttsModel.value = config.ttsModel
    ttsVoice.value = config.ttsVoice
    weatherApiKey.value = secrets.weatherKey
    // Same fallback as when saved settings load: an empty list from the code becomes the default
    // image models.
    imageModels.value = config.imageModels.ifEmpty { ApiConfig.defaultImageModels() }
    imageRules.value = config.imageRules
    imageRouter.value = config.imageRouterEnabled
    imageMainModel.value = config.imageRouterModel
    // Success is also reported through the error state. The text asks the user to press save,
    // because nothing is written to storage here.
    error.value = "已导入非敏感配置，确认后点“保存”；本机 API Key 不会被覆盖"
}

/** The launchable form AudioPickedHandler starts with a picked image: the same states, in showQrConfigImport's order. */
class QrConfigImport(
    private val context: Context,
    private val uri: Uri,
    private val error: MutableState<String>,
    private val provider: MutableState<String>,
    private val baseUrl: MutableState<String>,
    private val apiKey: MutableState<String>,
    private val model: MutableState<String>,
    private val ttsApiKey: MutableState<String>,
    private val ttsBaseUrl: MutableState<String>,
    private val ttsModel: MutableState<String>,
    private val ttsVoice: MutableState<String>,
    private val weatherApiKey: MutableState<String>,
    private val imageModels: MutableState<List<ImageModelEntry>>,
    private val imageRules: MutableState<String>,
    private val imageRouter: MutableState<Boolean>,
    private val imageMainModel: MutableState<String>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the fields are forwarded in showQrConfigImport's
     * parameter order.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        showQrConfigImport(context, uri, error, provider, baseUrl, apiKey, model, ttsApiKey, ttsBaseUrl, ttsModel, ttsVoice,
            weatherApiKey, imageModels, imageRules, imageRouter, imageMainModel)
}
