/*
 * Asks the configured provider for its model names and writes the outcome into Compose state: the
 * list, whether the picker shows, and a message for the user. The inner try turns any listing
 * failure into an empty list. The testing flag is cleared in finally on every path. FetchModelList
 * wraps the same call as a suspend function object over a CoroutineScope.
 */
package app.settings

import androidx.compose.runtime.MutableState
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.LocalEngine

internal suspend fun fetchModelList(
    asrModels: List<String>,
    provider: MutableState<String>,
    baseUrl: MutableState<String>,
    apiKey: MutableState<String>,
    model: MutableState<String>,
    apiMode: MutableState<String>,
    models: MutableState<List<String>>,
    showModels: MutableState<Boolean>,
    error: MutableState<String>,
    message: MutableState<String?>,
    testing: MutableState<Boolean>
) {
    try {
        // Catching Throwable here means network or parse errors from the listing never reach the
        // outer handler; they show up as the empty-result message instead.
        val modelResult = try {
            val config = ApiConfig(
                provider = provider.value,
                baseUrl = baseUrl.value,
                apiKey = apiKey.value,
                model = model.value
            )
            LocalEngine.listModels(config)
        } catch (_: Throwable) {
            emptyList()
        }
        // 硅基流动的语音识别模式：并入已知的 ASR 模型
        val modelsFiltered = if (provider.value == "siliconflow" && apiMode.value == "asr") {
            (modelResult + asrModels).distinct().sorted()
        } else {
            // Outside the merged mode the models keep the order the provider returned, without
            // sorting or removing duplicates.
            modelResult
        }
        // In the merged mode, for example, a listing of [b, a] plus asrModels [a, c] gives [a, b,
        // c] after distinct and sort.
        models.value = modelsFiltered
        showModels.value = models.value.isNotEmpty()
        error.value = ""
        // An empty result sets a hint to check the key or network, and a non-empty one clears the
        // message to null.
        message.value = if (models.value.isEmpty()) "没有返回可用模型，请检查 Key 或网络" else null
    } catch (e: Exception) {
        // Only exceptions from the state updates get here, because listing errors are already
        // caught; a null exception message falls back to a generic failure text.
        message.value = e.message ?: "搜索模型失败"
    } finally {
        // Done in finally so the testing flag drops even when an exception escapes the try.
        testing.value = false
    }
}

/** The launchable form ValidateApiKeyAction starts: the same states, in fetchModelList's order. */
class FetchModelList(
    private val asrModels: List<String>,
    private val provider: MutableState<String>,
    private val baseUrl: MutableState<String>,
    private val apiKey: MutableState<String>,
    private val model: MutableState<String>,
    private val apiMode: MutableState<String>,
    private val models: MutableState<List<String>>,
    private val showModels: MutableState<Boolean>,
    private val error: MutableState<String>,
    private val message: MutableState<String?>,
    private val testing: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * scope is not used, so the call runs in whichever coroutine invokes this object.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        fetchModelList(asrModels, provider, baseUrl, apiKey, model, apiMode, models, showModels, error, message, testing)
}
