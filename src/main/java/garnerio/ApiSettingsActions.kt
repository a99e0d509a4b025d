@file:Suppress("UNCHECKED_CAST")

package garnerio

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.chat.ui.testConnectionWithTimeout
import com.misatia.chat.data.ApiEndpointPolicy
import com.misatia.chat.data.ImageModelSlot
import com.misatia.chat.data.SettingsStore
import settings.ConnectionTestResult

/**
 * The model page's save (ApiConfigQrBuilder mode 0): the endpoints are checked, then the page's
 * fields are written over the provider's stored config; [host] shows [savedText] or the reason
 * after [failedText].
 */
suspend fun saveApiSettings(
    context: Context, savedText: String, host: SnackbarHostState, failedText: String,
    provider: MutableState<*>, baseUrl: MutableState<*>, apiKey: MutableState<*>, model: MutableState<*>,
    ttsApiKey: MutableState<*>, ttsBaseUrl: MutableState<*>, ttsModel: MutableState<*>, ttsVoice: MutableState<*>,
    weatherKey: MutableState<*>, imageModels: MutableState<*>, imageRules: MutableState<*>,
) {
    val id = provider.value as String
    val error = ApiEndpointPolicy.validateEndpoint(baseUrl.value as String, id)
        ?: ApiEndpointPolicy.validateEndpoint(ttsBaseUrl.value as String, kind = "tts")
    if (error != null) {
        host.showSnackbar(failedText + error)
        return
    }
    val message = runCatching {
        val old = SettingsStore.readApiConfig(context, id)
        SettingsStore.saveApiConfig(
            context, id,
            old.copy(
                provider = id, baseUrl = (baseUrl.value as String).trim(), apiKey = (apiKey.value as String).trim(),
                model = (model.value as String).trim(), ttsApiKey = (ttsApiKey.value as String).trim(),
                ttsBaseUrl = (ttsBaseUrl.value as String).trim(), ttsModel = ttsModel.value as String,
                ttsVoice = ttsVoice.value as String, weatherKey = (weatherKey.value as String).trim(),
                imageModels = imageModels.value as List<ImageModelSlot>, imageRules = imageRules.value as String,
            ),
        )
    }.fold({ savedText }, { failedText + (it.message ?: "请重试") })
    host.showSnackbar(message)
}

/**
 * The model page's connection test (ApiConfigQrBuilder mode 2): a short request to the chosen
 * provider with the page's base URL, key and model; the reply goes to [result], a failure to
 * [error], and [done] and [status] tell the page it ended.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun checkApiSettings(
    context: Context, provider: MutableState<*>, baseUrl: MutableState<*>, apiKey: MutableState<*>, status: MutableState<*>,
    model: MutableState<*>, ttsApiKey: MutableState<*>, ttsBaseUrl: MutableState<*>, ttsModel: MutableState<*>,
    ttsVoice: MutableState<*>, weatherKey: MutableState<*>, imageModels: MutableState<*>,
    result: MutableState<*>, error: MutableState<*>, done: MutableState<*>,
) {
    val outcome = androidx.compose.runtime.mutableStateOf<ConnectionTestResult?>(null)
    testConnectionWithTimeout(
        context, provider as MutableState<String>, baseUrl as MutableState<String>, apiKey as MutableState<String>,
        model as MutableState<String>, outcome,
    )
    val test = outcome.value
    (result as MutableState<Any?>).value = if (test?.ok == true) test.message else null
    (error as MutableState<Any?>).value = if (test?.ok == true) null else test?.message
    (status as MutableState<Any?>).value = test
    (done as MutableState<Any?>).value = true
}
