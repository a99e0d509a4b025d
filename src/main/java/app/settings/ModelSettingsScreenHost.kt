/*
 * Builds the 模型 API settings page and the helpers around it. ModelSettingsScreen keeps every field
 * as remembered state, fills it once from storage, and hands the same state objects to the row
 * builders, the auxiliary service list, QR import and export, the save action and the model
 * search, so a change made by one shows in all. selectProvider clears search and test results and
 * reloads a provider's stored config into those states. Saving writes the fallback provider first
 * and the endpoint settings only if that succeeded, then reports in a snackbar. While routing is
 * on, the image routing page takes the screen's place.
 */
@file:JvmName("ModelSettingsScreenKt")

package app.settings

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.backdrop.astroColors
import garnerio.ChatListContent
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.PaddingValues
import app.chat.ui3.QrScanLambda
import garnerio.ActionButtonLambda
import models.ModelPicker
import androidx.compose.runtime.currentComposer
import app.ui.actions.ViewStateActions
import ui.actions.ViewState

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
    // The new provider is set first so the chips move at once; the model list, picker, messages,
    // search error and test result are cleared so nothing found or tested with the previous
    // provider is still shown for the new one.
    providerState.value = provider
    models.value = emptyList()
    showModels.value = false
    message.value = null
    searchError.value = ""
    testResult.value = null
    searching.value = false
    // loading is raised before the launch, in the same call as the tap, so the page is marked
    // loading before the stored config arrives; the same state object goes to loadApiSettings
    // together with the fields it fills.
    loading.value = true
    // The load runs in the caller's scope, so it lives and is cancelled with that scope.
    scope.launch {
        loadApiSettings(context, provider, baseUrl, apiKey, model, imageModels, imageRules, imageRouter, imageMainModel, loading)
    }
}

/**
 * 模型 API: the frame of SettingsScreenContent's rows (provider, base URL, key, voice and weather
 * keys, image routing switch, fallback provider, auxiliary services, config QR, save), then the
 * model with its search (ModelPicker) and the connection test, and the one-tap SiliconFlow setup.
 * 模型调用逻辑 opens the image routing page in its place.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ModelSettingsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    // A local shorthand for mutableStateOf; every call below is wrapped in remember, so each value
    // survives recomposition and is lost only when the screen leaves composition.
    fun <T> state(value: T) = mutableStateOf(value)
    val routing = remember { state(false) }
    val loading = remember { state(true) }
    val provider = remember { state(ApiConfig.PROVIDER_DEEPSEEK) }
    // chosen starts equal to provider and is the state the provider chips write, while provider is
    // what the rest of the page reads; the two effects below reconcile them.
    val chosen = remember { state(provider.value) }
    val baseUrl = remember { state("") }
    val apiKey = remember { state("") }
    val model = remember { state("") }
    val ttsApiKey = remember { state("") }
    val ttsBaseUrl = remember { state("") }
    val ttsModel = remember { state("") }
    val ttsVoice = remember { state("") }
    val weatherKey = remember { state("") }
    // The image states start from the defaults, so the routing page has slots and rules to show
    // even before the stored config has been read.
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
    // The service editor (ChatListContent's EntryEditor) and the services' share text
    val colors = astroColors()
    val serviceName = remember { state("") }
    val serviceBaseUrl = remember { state("") }
    val serviceKey = remember { state("") }
    val serviceModel = remember { state("") }
    val servicePurpose = remember { state("image") }
    val oneTapShown = remember { state(true) }
    val editedService = remember { state<AuxiliaryService?>(null) }
    val editorOpen = remember { state(false) }
    val shareText = remember { state<String?>(null) }
    // Model search (ValidateApiKeyAction / FetchModelList) and the connection test
    val models = remember { state(emptyList<String>()) }
    val showModels = remember { state(false) }
    val searching = remember { state(false) }
    val searchMessage = remember { state<String?>(null) }
    val searchError = remember { state("") }
    val apiMode = remember { state("chat") }
    val modelFilter = remember { state("") }
    val testing = remember { state(false) }
    val testResult = remember { state<ConnectionTestResult?>(null) }
    // Save and QR
    val saveMessage = remember { state("") }
    val qrImage = remember { state<Bitmap?>(null) }
    val qrMessage = remember { state("") }
    val qrError = remember { state<String?>(null) }
    val qrShown = remember { state(false) }

    // Keyed on Unit, so storage is read once per entry into composition and not again on
    // recomposition; loading starts true and is passed in with all the fields loadSettings fills.
    LaunchedEffect(Unit) {
        loadSettings(
            context, loading, provider, baseUrl, apiKey, model, ttsApiKey, ttsBaseUrl, ttsModel, ttsVoice, weatherKey,
            imageModels, imageRules, imageRouterEnabled, imageRouterModel, auxProvider, auxBaseUrl, auxApiKey, auxModel, auxServices,
        )
    }
    // The provider chips set [chosen]; a choice other than the shown provider loads that provider's
    // stored config (ProviderSelector). A provider set otherwise (load, QR import) only moves the chips.
    LaunchedEffect(provider.value) { chosen.value = provider.value }
    // Example: tapping the chip with id "custom" sets chosen to it, indexOfFirst gives 2, and
    // since it differs from provider ProviderSelector is invoked with 2. When provider later
    // changes, the effect above copies it into chosen, this effect reruns, finds them equal and
    // does nothing; an id missing from the list gives -1 and is ignored.
    LaunchedEffect(chosen.value) {
        val index = PROVIDER_OPTIONS.indexOfFirst { it.first == chosen.value }
        if (chosen.value != provider.value && index >= 0) {
            ProviderSelector(
                scope, apiKey, baseUrl, model, imageModels, imageRules, imageRouterEnabled, imageRouterModel, loading,
                context, provider, models, showModels, searchMessage, searchError, testResult, searching, index,
            ).invoke()
        }
    }
    // GetContent hands back the picked picture's uri, or null when the picker is closed without a
    // choice; AudioPickedHandler gets it unchanged along with the states a read config fills.
    val pickQrImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        AudioPickedHandler(
            context, scope, qrMessage, provider, baseUrl, apiKey, model, ttsApiKey, ttsBaseUrl, ttsModel, ttsVoice, weatherKey,
            imageModels, imageRules, imageRouterEnabled, imageRouterModel,
        ).invoke(uri)
    }
    // A scanned config fills the form like a picked picture; the local keys stay.
    val scanQr = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        QrScanLambda(scope, qrMessage as MutableState<Any?>, context, { config: Any? ->
            config as ApiConfig
            provider.value = config.provider
            baseUrl.value = config.baseUrl
            model.value = config.model
            ttsBaseUrl.value = config.ttsBaseUrl
            ttsModel.value = config.ttsModel
            ttsVoice.value = config.ttsVoice
            // An empty slot list from the scan is replaced by the default slots, while the rules
            // on the next line are copied as they come, blank included.
            imageModels.value = config.imageModels.ifEmpty { ApiConfig.defaultImageModels() }
            imageRules.value = config.imageRules
            imageRouterEnabled.value = config.imageRouterEnabled
            imageRouterModel.value = config.imageRouterModel
        }, 1).invoke(result)
    }
    // The trailing Unit makes save a () -> Unit rather than a function returning the launched Job.
    val save = {
        scope.launch {
            // The fallback goes first; an exception from it is caught here and becomes the
            // message, and the endpoint settings are then not saved. Example: a failure whose
            // message is null shows "备用服务商保存失败".
            val fallbackError = runCatching {
                saveFallback(context, auxProvider.value, auxBaseUrl.value, auxApiKey.value, auxModel.value)
            }.exceptionOrNull()
            if (fallbackError != null) {
                saveMessage.value = fallbackError.message ?: "备用服务商保存失败"
            } else {
                // done starts as not ok with an empty detail and is passed to saveEndpointSettings
                // as a state; when ok is still false afterwards, its detail, possibly empty,
                // becomes the message.
                val done = mutableStateOf(Done(false, ""))
                saveEndpointSettings(
                    context, baseUrl, provider, ttsBaseUrl, done, model, apiKey, ttsApiKey, ttsModel, ttsVoice,
                    weatherKey, imageModels, imageRules, imageRouterEnabled, imageRouterModel,
                )
                saveMessage.value = if (done.value.ok) "已保存" else done.value.detail
            }
            // Both branches reach this line, so one snackbar reports the fallback error, "已保存" or
            // the endpoint detail; showSnackbar suspends this coroutine until the snackbar is
            // gone.
            snackbar.showSnackbar(saveMessage.value)
        }
        Unit
    }
    // ApiConfigQrBuilder mode 1 draws the QR of the page's fields (the codec leaves the keys out).
    val exportQr = ApiConfigQrBuilder(
        provider, baseUrl, apiKey, model, ttsApiKey, ttsBaseUrl, ttsModel, ttsVoice, weatherKey, imageModels, imageRules,
        imageRouterEnabled, imageRouterModel, qrImage, qrError, qrShown,
    )

    // The routing page edits this page's image states, which 保存 saves; the system back (a handler
    // on the activity's back dispatcher, over NavDisplay's) returns here, as its back button does.
    val routingBack = remember { ViewState(r4.d_2(null), emptyList<Any>(), emptyList<Any>()) }
    // The early return skips the Scaffold, the model picker and the QR dialog, so none of them
    // show over the routing page; only clearing routing brings them back.
    if (routing.value) {
        ViewStateActions.showViewState(routingBack, true, {}, { routing.value = false }, currentComposer, 0)
        ModelRoutingScreen({ routing.value = false }, imageModels, imageRules, imageRouterEnabled, imageRouterModel, loadStored = false)
        return
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // SettingsScreenContent's rows are added to this LazyColumn by invoke(this). It gets
            // chosen rather than provider, so a chip tap reaches the effect above instead of
            // changing provider directly.
            SettingsScreenContent(
                emptyList<Any>(), onBack, { routing.value = true }, save, scope, context, baseUrl, apiKey, chosen, ttsApiKey,
                ttsBaseUrl, ttsModel, ttsVoice, weatherKey,
                presetKey, auxStatus, // the one-tap setup's key and message (KeyFieldContent)
                imageRouterEnabled, imageRouterModel, scanQr as c.f_2, pickQrImage as c.f_2,
                searching, // the progress bar while the model list is fetched
                auxServices, auxBaseUrl, auxApiKey, auxModel,
                saveMessage, // what the save said
                {
                    // A null qrImage right after exportQr is taken as failure and reported in
                    // qrMessage under the rows; a bitmap opens the dialog at the end of the
                    // screen.
                    exportQr()
                    if (qrImage.value == null) qrMessage.value = "二维码生成失败"
                },
                loading, auxBusy, auxProvider, {}, {}, snackbar,
            ).invoke(this)
            // The item is always added and draws text only when qrMessage is not blank; the same
            // state is passed to both QR import paths as well.
            item { if (qrMessage.value.isNotBlank()) Text(qrMessage.value) }
            // The auxiliary services: their rows, the editor, sharing and the one-tap setup.
            ChatListContent(
                colors, auxBusy, auxServices, scope, context, serviceName, serviceBaseUrl, serviceKey, serviceModel, servicePurpose,
                oneTapShown, editedService, editorOpen, auxServices, shareText, auxStatus, presetKey,
            ).invoke(this)
            item { SettingsHeading("模型搜索与连接测试") }
            item { ModelSettingsField(model, "模型") }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The search button is disabled while searching is true; the same flag
                    // switches its label.
                    OutlinedButton(
                        enabled = !searching.value,
                        onClick = ValidateApiKeyAction(
                            scope, apiKey, searchMessage, searching, SILICONFLOW_ASR_MODELS, provider, baseUrl, model, apiMode,
                            models, showModels, searchError,
                        )::invoke,
                    ) { Text(if (searching.value) "搜索中…" else "搜索模型") }
                    // testing is raised and the old result cleared before the launch, so the
                    // button disables and the previous outcome disappears at once; testing falls
                    // back to false only after testConnectionWithTimeout returns, with testResult
                    // passed in for the outcome.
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
            }
            // A null message draws nothing; any text is shown in the error colour, whatever it
            // says.
            item { searchMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) } }
            item {
                // ok picks both parts: 连接成功 in the primary colour or 连接失败 in the error colour,
                // each followed by the result's message.
                testResult.value?.let {
                    Text(
                        if (it.ok) "连接成功：${it.message}" else "连接失败：${it.message}",
                        color = if (it.ok) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                    )
                }
            }
        }
    }

    // The picker is drawn after the Scaffold, over the page. Choosing a model writes it into the
    // model field and closes the picker; dismissing only closes it. A blank searchError reaches
    // the picker as null.
    if (showModels.value) {
        ModelPicker(models.value, modelFilter.value, searching.value, searchError.value.ifBlank { null }, { modelFilter.value = it }, {
            model.value = it
            showModels.value = false
        }) { showModels.value = false }
    }
    // Any non-null qrImage opens the dialog; dismissing and the confirm button both set it to
    // null, which is what closes it.
    qrImage.value?.let { bitmap ->
        AlertDialog(
            onDismissRequest = { qrImage.value = null },
            confirmButton = { TextButton(onClick = { qrImage.value = null }) { Label(ActionButtonLambda(18)) } },
            title = { Text("配置二维码") },
            text = {
                Column {
                    // Drawn as a fixed 240 dp square, whatever the bitmap's pixel size.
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
    // The fallback choice is written before its config; for a blank provider that is the whole
    // save. An exception from either call reaches save, which shows it and skips the endpoint
    // settings.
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
    // The row and the radio button share onClick, so a tap anywhere on the row counts; selected
    // only draws the state the caller passes.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 4.dp),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
    ) {
        androidx.compose.material3.RadioButton(selected = selected, onClick = onClick)
        Text(label, color = app.backdrop.astroColors().textPrimary, style = MaterialTheme.typography.bodyMedium)
    }
}
