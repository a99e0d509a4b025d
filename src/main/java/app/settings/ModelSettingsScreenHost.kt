@file:JvmName("ModelSettingsScreenKt")

package app.settings

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.chat.ui.testConnectionWithTimeout
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.ImageModelSlot
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.saveFallbackApiConfigAction
import com.misatia.chat.data.setFallbackProviderAction
import garnerio.ApiConfigQrBuilder
import garnerio.saveEndpointSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import settings.ConnectionTestResult

/** Provider ids in ProviderSelector's index order, with the names the chips show. */
internal val PROVIDER_OPTIONS = listOf(
    "deepseek" to "DeepSeek",
    "siliconflow" to "硅基流动",
    "custom" to "自定义",
    "openai" to "OpenAI",
    "gemini" to "Gemini",
    "claude" to "Claude",
)

/** The speech-recognition models SiliconFlow serves; fetchModelList adds them for the asr kind. */
internal val SILICONFLOW_ASR_MODELS = listOf("FunAudioLLM/SenseVoiceSmall")

/**
 * A provider chip was tapped (ProviderSelector): switch to [provider], drop the previous search
 * and test results, and load what is stored for that provider.
 */
fun selectProvider(
    scope: CoroutineScope,
    apiKey: MutableState<String>,
    baseUrl: MutableState<String>,
    model: MutableState<String>,
    imageModels: MutableState<List<ImageModelSlot>>,
    imageRules: MutableState<String>,
    imageRouter: MutableState<Boolean>,
    imageMainModel: MutableState<String>,
    loading: MutableState<Boolean>,
    context: Context,
    providerState: MutableState<String>,
    models: MutableState<List<String>>,
    showModels: MutableState<Boolean>,
    message: MutableState<String?>,
    searchError: MutableState<String>,
    testResult: MutableState<ConnectionTestResult?>,
    searching: MutableState<Boolean>,
    provider: String,
) {
    providerState.value = provider
    models.value = emptyList()
    showModels.value = false
    message.value = null
    searchError.value = ""
    testResult.value = null
    searching.value = false
    loading.value = true
    scope.launch {
        loadApiSettings(context, provider, baseUrl, apiKey, model, imageModels, imageRules, imageRouter, imageMainModel, loading)
    }
}

/**
 * 模型 API: the main provider (base URL, key, model, model search, connection test), the fallback
 * provider, voice and weather keys, auxiliary services, QR export/import of the non-secret config,
 * and save.
 */
@Composable
fun ModelSettingsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    fun <T> state(value: T) = mutableStateOf(value)
    val loading = remember { state(true) }
    val provider = remember { state(ApiConfig.PROVIDER_DEEPSEEK) }
    val baseUrl = remember { state("") }
    val apiKey = remember { state("") }
    val model = remember { state("") }
    val ttsApiKey = remember { state("") }
    val ttsBaseUrl = remember { state("") }
    val ttsModel = remember { state("") }
    val ttsVoice = remember { state("") }
    val weatherKey = remember { state("") }
    val imageModels = remember { state(ApiConfig.defaultImageModels()) }
    val imageRules = remember { state(DEFAULT_RULES) }
    val imageRouterEnabled = remember { state(false) }
    val imageRouterModel = remember { state("") }
    val auxProvider = remember { state("") }
    val auxBaseUrl = remember { state("") }
    val auxApiKey = remember { state("") }
    val auxModel = remember { state("") }
    val auxServices = remember { state(emptyList<AuxiliaryService>()) }
    val presetKey = remember { state("") }
    val auxBusy = remember { state(false) }
    val auxStatus = remember { state("") }
    // Model search (ValidateApiKeyAction / FetchModelList)
    val models = remember { state(emptyList<String>()) }
    val showModels = remember { state(false) }
    val searching = remember { state(false) }
    val searchMessage = remember { state<String?>(null) }
    val searchError = remember { state("") }
    val apiMode = remember { state("chat") }
    val modelFilter = remember { state("") }
    // Connection test
    val testing = remember { state(false) }
    val testResult = remember { state<ConnectionTestResult?>(null) }
    // Save and QR
    val saveStatus = remember { state(Done(false, "")) }
    val qrImage = remember { state<Bitmap?>(null) }
    val qrMessage = remember { state("") }
    val qrError = remember { state<String?>(null) }
    val qrShown = remember { state(false) }

    LaunchedEffect(Unit) {
        loadSettings(
            context, loading, provider, baseUrl, apiKey, model, ttsApiKey, ttsBaseUrl, ttsModel, ttsVoice, weatherKey,
            imageModels, imageRules, imageRouterEnabled, imageRouterModel, auxProvider, auxBaseUrl, auxApiKey, auxModel, auxServices,
        )
    }
    val pickQrImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        AudioPickedHandler(
            context, scope, qrMessage, provider, baseUrl, apiKey, model, ttsApiKey, ttsBaseUrl, ttsModel, ttsVoice, weatherKey,
            imageModels, imageRules, imageRouterEnabled, imageRouterModel,
        ).invoke(uri)
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row {
                TextButton(onClick = onBack) { Text("返回") }
                Text("模型 API", style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(top = 8.dp))
            }
            if (loading.value) Text("配置加载中…")

            Text("服务商", style = MaterialTheme.typography.titleMedium)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                PROVIDER_OPTIONS.forEachIndexed { index, (id, label) ->
                    FilterChip(
                        selected = provider.value == id,
                        onClick = ProviderSelector(
                            scope, apiKey, baseUrl, model, imageModels, imageRules, imageRouterEnabled, imageRouterModel, loading,
                            context, provider, models, showModels, searchMessage, searchError, testResult, searching, index,
                        )::invoke,
                        label = { Text(label) },
                    )
                }
            }
            OutlinedTextField(baseUrl.value, { baseUrl.value = it }, Modifier.fillMaxWidth(), label = { Text("Base URL") }, singleLine = true)
            OutlinedTextField(
                apiKey.value, { apiKey.value = it }, Modifier.fillMaxWidth(), label = { Text("API Key") }, singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
            OutlinedTextField(model.value, { model.value = it }, Modifier.fillMaxWidth(), label = { Text("模型") }, singleLine = true)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(
                    enabled = !searching.value,
                    onClick = ValidateApiKeyAction(
                        scope, apiKey, searchMessage, searching, SILICONFLOW_ASR_MODELS, provider, baseUrl, model, apiMode,
                        models, showModels, searchError,
                    )::invoke,
                ) { Text(if (searching.value) "搜索中…" else "搜索模型") }
                OutlinedButton(
                    enabled = !testing.value,
                    onClick = {
                        testing.value = true
                        testResult.value = null
                        scope.launch {
                            testConnectionWithTimeout(context, provider, baseUrl, apiKey, model, testResult)
                            testing.value = false
                        }
                    },
                ) { Text(if (testing.value) "测试中…" else "测试连接") }
            }
            searchMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            testResult.value?.let {
                Text(
                    if (it.ok) "连接成功：${it.message}" else "连接失败：${it.message}",
                    color = if (it.ok) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                )
            }
            if (showModels.value) {
                OutlinedTextField(modelFilter.value, { modelFilter.value = it }, Modifier.fillMaxWidth(), label = { Text("筛选模型") }, singleLine = true)
                val filtered = models.value.filter { it.contains(modelFilter.value.trim(), ignoreCase = true) }
                if (filtered.isEmpty()) Text("没有匹配的模型")
                filtered.forEach { id ->
                    Text(
                        id,
                        Modifier.fillMaxWidth().clickable {
                            model.value = id
                            showModels.value = false
                        }.padding(vertical = 8.dp),
                        color = if (id == model.value) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    )
                }
            }

            Text("备用服务商", style = MaterialTheme.typography.titleMedium)
            Text("主服务失败时改用它；留空则不使用备用", style = MaterialTheme.typography.bodySmall)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(selected = auxProvider.value.isBlank(), onClick = { auxProvider.value = "" }, label = { Text("不使用") })
                PROVIDER_OPTIONS.forEach { (id, label) ->
                    FilterChip(
                        selected = auxProvider.value == id,
                        onClick = {
                            auxProvider.value = id
                            scope.launch {
                                val stored = SettingsStore.readApiConfig(context, id)
                                auxBaseUrl.value = stored.baseUrl
                                auxApiKey.value = stored.apiKey
                                auxModel.value = stored.model
                            }
                        },
                        label = { Text("备用·$label") },
                    )
                }
            }
            if (auxProvider.value.isNotBlank()) {
                OutlinedTextField(auxBaseUrl.value, { auxBaseUrl.value = it }, Modifier.fillMaxWidth(), label = { Text("备用 Base URL") }, singleLine = true)
                OutlinedTextField(
                    auxApiKey.value, { auxApiKey.value = it }, Modifier.fillMaxWidth(), label = { Text("备用 API Key") }, singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                )
                OutlinedTextField(auxModel.value, { auxModel.value = it }, Modifier.fillMaxWidth(), label = { Text("备用模型") }, singleLine = true)
            }

            Text("语音与天气", style = MaterialTheme.typography.titleMedium)
            OutlinedTextField(ttsBaseUrl.value, { ttsBaseUrl.value = it }, Modifier.fillMaxWidth(), label = { Text("TTS 接口地址") }, singleLine = true)
            OutlinedTextField(
                ttsApiKey.value, { ttsApiKey.value = it }, Modifier.fillMaxWidth(), label = { Text("TTS API Key") }, singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
            OutlinedTextField(ttsModel.value, { ttsModel.value = it }, Modifier.fillMaxWidth(), label = { Text("TTS 模型") }, singleLine = true)
            OutlinedTextField(ttsVoice.value, { ttsVoice.value = it }, Modifier.fillMaxWidth(), label = { Text("TTS 音色") }, singleLine = true)
            OutlinedTextField(weatherKey.value, { weatherKey.value = it }, Modifier.fillMaxWidth(), label = { Text("天气 Key") }, singleLine = true)
            Row {
                Text("智能模型路由", Modifier.weight(1f).padding(top = 12.dp))
                Switch(imageRouterEnabled.value, { imageRouterEnabled.value = it })
            }

            Text("辅助服务", style = MaterialTheme.typography.titleMedium)
            if (auxServices.value.isEmpty()) Text("还没有辅助服务", style = MaterialTheme.typography.bodySmall)
            auxServices.value.forEach { service ->
                Row {
                    Text("${service.name}（${service.purpose}）· ${service.model}", Modifier.weight(1f).padding(top = 12.dp))
                    TextButton(onClick = {
                        auxServices.value = auxServices.value.filter { it.id != service.id }
                        scope.launch { saveAuxiliaryServicesJob(context, auxServices) }
                    }) { Text("删除") }
                }
            }
            OutlinedTextField(
                presetKey.value, { presetKey.value = it }, Modifier.fillMaxWidth(), label = { Text("硅基流动 API Key") }, singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
            )
            OutlinedButton(
                enabled = !auxBusy.value,
                onClick = {
                    val key = presetKey.value.trim()
                    if (key.isBlank()) {
                        auxStatus.value = "请先填硅基流动 API Key"
                    } else {
                        auxBusy.value = true
                        scope.launch { addPresetServicesJob(context, key, auxServices, auxBusy, auxStatus) }
                    }
                },
            ) { Text("一键添加硅基流动生图 / 语音服务") }
            if (auxStatus.value.isNotBlank()) Text(auxStatus.value)

            Text("配置二维码", style = MaterialTheme.typography.titleMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // ApiConfigQrBuilder mode 1 draws the QR of the page's fields (the codec leaves the keys out).
                val exportQr = ApiConfigQrBuilder(
                    provider, baseUrl, apiKey, model, ttsApiKey, ttsBaseUrl, ttsModel, ttsVoice, weatherKey, imageModels, imageRules,
                    imageRouterEnabled, imageRouterModel, qrImage, qrError, qrShown,
                )
                OutlinedButton(onClick = {
                    exportQr()
                    if (qrImage.value == null) qrMessage.value = "二维码生成失败"
                }) { Text("导出二维码") }
                OutlinedButton(onClick = { pickQrImage.launch("image/*") }) { Text("选择二维码图片") }
            }
            if (qrMessage.value.isNotBlank()) Text(qrMessage.value)

            Spacer(Modifier.height(8.dp))
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    scope.launch {
                        val fallbackError = runCatching {
                            saveFallback(context, auxProvider.value, auxBaseUrl.value, auxApiKey.value, auxModel.value)
                        }.exceptionOrNull()
                        if (fallbackError != null) {
                            saveStatus.value = Done(false, fallbackError.message ?: "备用服务商保存失败")
                            snackbar.showSnackbar(saveStatus.value.detail)
                            return@launch
                        }
                        saveEndpointSettings(
                            context, baseUrl, provider, ttsBaseUrl, saveStatus, model, apiKey, ttsApiKey, ttsModel, ttsVoice,
                            weatherKey, imageModels, imageRules, imageRouterEnabled, imageRouterModel,
                        )
                        snackbar.showSnackbar(if (saveStatus.value.ok) "已保存" else saveStatus.value.detail)
                    }
                },
            ) { Text("保存") }
            if (saveStatus.value.ok) Text("已保存") else if (saveStatus.value.detail.isNotBlank()) Text(saveStatus.value.detail, color = MaterialTheme.colorScheme.error)
        }
    }

    qrImage.value?.let { bitmap ->
        AlertDialog(
            onDismissRequest = { qrImage.value = null },
            confirmButton = { TextButton(onClick = { qrImage.value = null }) { Text("关闭") } },
            title = { Text("配置二维码") },
            text = {
                Column {
                    Image(bitmap.asImageBitmap(), contentDescription = "配置二维码", modifier = Modifier.size(240.dp))
                    Text("这个二维码不包含 API Key", style = MaterialTheme.typography.bodySmall)
                }
            },
        )
    }
}

/**
 * The fallback provider is kept as the global fallback the chat falls back to: a blank choice
 * clears it, otherwise its base URL, key and model are stored for that provider.
 */
private suspend fun saveFallback(context: Context, provider: String, baseUrl: String, apiKey: String, model: String) {
    setFallbackProviderAction(context, provider)
    if (provider.isNotBlank()) {
        saveFallbackApiConfigAction(provider, ApiConfig(provider = provider, baseUrl = baseUrl, apiKey = apiKey, model = model), context)
    }
}

/** The one-line dialog ScreenContentHost's mode 0 shows (the same as showSectionDialog). */
@Composable
fun SettingsSection(title: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) = showSectionDialog(title, onConfirm, onDismiss)

/** One provider choice of the model settings (ScreenInvoker kind 1): a radio button and its name. */
@Composable
fun ProviderRadioOption(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        androidx.compose.material3.RadioButton(selected = selected, onClick = onClick)
        Text(label, color = app.backdrop.astroColors().textPrimary, style = MaterialTheme.typography.bodyMedium)
    }
}
