@file:Suppress("UNCHECKED_CAST")

package garnerio

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.chat.ui3.HomeScreenLambda
import app.memory.ui.ChatTask
import app.memory.ui.SettingsItemRenderer
import app.settings.ConfigUpdateHandler
import app.settings.Label
import app.settings.PROVIDER_OPTIONS
import app.settings.SILICONFLOW_ASR_MODELS
import app.settings.SaveAuxiliaryServicesJob
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.AuxiliaryService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The items ChatListContent lays out for the 模型 API page's auxiliary services (mode 1) and the
// collapsible section form of them (mode 0). No file of the first commit holds their bodies; each
// is written from its call there and hands on to the first-commit parts of that page: the service
// form (app.settings.ModelSettingsScreen), its confirm button (HomeScreenLambda tag 3, which saves
// through ConfigUpdateHandler mode 1), its title (SettingsItemRenderer kind 25), the one-tap
// SiliconFlow setup (ChatTask mode 6) and the list's save (SaveAuxiliaryServicesJob).

/** A lazy-list key per service: the one-tap setup gives its three services one id. */
internal fun entryKey(entry: Any?): Any = (entry as AuxiliaryService).let { "${it.id}/${it.purpose}/${it.name}" }

/** Mode 0's header: [title], tapping it shows or hides the form ([flag]). */
@Composable
internal fun SectionHeader(colors: AstroColors, title: String, flag: MutableState<*>) {
    val open = flag.value as Boolean
    Row(Modifier.fillMaxWidth().clickable { (flag as MutableState<Boolean>).value = !open }.padding(vertical = 8.dp)) {
        Text(title, Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        Text(if (open) "收起" else "展开", color = colors.accent)
    }
}

/** Mode 0's form: [text] as the hint, then the same parts mode 1 lists, in one column. */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun SectionForm(
    context: Context, colors: AstroColors, scope: CoroutineScope, text: String, title: String, host: SnackbarHostState,
    entries: MutableState<*>, fieldName: MutableState<*>, fieldUrl: MutableState<*>, fieldKey: MutableState<*>,
    fieldModel: MutableState<*>, fieldNote: MutableState<*>, sectionState: MutableState<*>, editedEntry: MutableState<*>,
    editorOpen: MutableState<*>, shareState: MutableState<*>, flag: MutableState<*>,
) {
    Column {
        Text(text, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
        (entries.value as List<*>).forEach {
            EntryRow(it, scope, context, entries, fieldName, fieldUrl, fieldKey, fieldModel, fieldNote, editedEntry, editorOpen)
        }
        EntriesFooter(entries)
        EntryEditor(colors, editedEntry, editorOpen, scope, context, fieldName, fieldUrl, fieldKey, fieldModel, fieldNote, entries)
        SharePanel(colors, scope, context, shareState, remember { mutableStateOf<String?>(null) })
        TextButton(onClick = {
            (editedEntry as MutableState<Any?>).value = null
            (editorOpen as MutableState<Boolean>).value = true
        }) { Label(ActionButtonLambda(14)) }
    }
}

/** Mode 1's title. */
@Composable
internal fun ScreenTitle(colors: AstroColors) {
    Text("辅助服务", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
}

/** Mode 1's hint under the title. */
@Composable
internal fun ScreenHint(colors: AstroColors) {
    Text(
        "识图、语音识别、语音合成、图片生成、天气各用自己的服务；没配的用途走主模型的服务商。",
        color = colors.textSecondary, style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * One service: its name, purpose and model; 编辑 loads it into the form fields ([name], [baseUrl],
 * [apiKey], [model], [purpose]) and opens the editor on it, 删除 drops it from [entries] and saves.
 */
@Composable
internal fun EntryRow(
    entry: Any?, scope: CoroutineScope, context: Context, entries: MutableState<*>, name: MutableState<*>,
    baseUrl: MutableState<*>, apiKey: MutableState<*>, model: MutableState<*>, purpose: MutableState<*>,
    editedEntry: MutableState<*>, editorOpen: MutableState<*>,
) {
    val service = entry as AuxiliaryService
    Row {
        Text("${service.name}（${service.purpose}）· ${service.model}", Modifier.weight(1f).padding(top = 12.dp))
        TextButton(onClick = {
            (name as MutableState<Any?>).value = service.name
            (baseUrl as MutableState<Any?>).value = service.baseUrl
            (apiKey as MutableState<Any?>).value = service.apiKey
            (model as MutableState<Any?>).value = service.model
            (purpose as MutableState<Any?>).value = service.purpose
            (editedEntry as MutableState<Any?>).value = service
            (editorOpen as MutableState<Boolean>).value = true
        }) { Text("编辑") }
        TextButton(onClick = {
            val services = entries as MutableState<List<AuxiliaryService>>
            services.value = services.value.filter { it !== service }
            scope.launch { SaveAuxiliaryServicesJob(context, services, 1).run() }
        }) { Text("删除") }
    }
}

/** Under the rows: how many services there are. */
@Composable
internal fun EntriesFooter(entries: MutableState<*>) {
    val count = (entries.value as List<*>).size
    Text(if (count == 0) "还没有辅助服务" else "共 $count 个辅助服务", style = MaterialTheme.typography.bodySmall)
}

/** Stands for the rows while the one-tap setup writes them. */
@Composable
internal fun ListPlaceholder(colors: AstroColors) {
    Column {
        Text("正在配置辅助服务…", color = colors.textSecondary)
        LinearProgressIndicator(Modifier.fillMaxWidth())
    }
}

/** Shows or hides the one-tap SiliconFlow setup ([sectionState]) that ScreenActions draws. */
@Composable
internal fun SectionToggle(colors: AstroColors, sectionState: MutableState<*>) {
    Row {
        Text("一键配置（硅基流动）", Modifier.weight(1f).padding(top = 12.dp), color = colors.textPrimary)
        Switch(sectionState.value as Boolean, { (sectionState as MutableState<Boolean>).value = it })
    }
}

/**
 * The service editor while [editorOpen] is set: the first commit's service form over [name],
 * [baseUrl], [apiKey], [model] and [purpose] and the dialog's own states; its confirm button
 * builds the service (a new one while [editedEntry] is null) and ConfigUpdateHandler puts it
 * into [entries], saves them and closes the editor.
 */
@Composable
internal fun EntryEditor(
    colors: AstroColors, editedEntry: MutableState<*>, editorOpen: MutableState<*>, scope: CoroutineScope, context: Context,
    name: MutableState<*>, baseUrl: MutableState<*>, apiKey: MutableState<*>, model: MutableState<*>, purpose: MutableState<*>,
    entries: MutableState<*>,
) {
    val open = editorOpen as MutableState<Boolean>
    if (!open.value) return
    val edited = editedEntry as MutableState<AuxiliaryService?>
    fun <T> state(value: T) = mutableStateOf<Any?>(value)
    val provider = remember { state("siliconflow") }
    val voice = remember { state("") }
    val keyShown = remember { state(false) }
    val message = remember { state(null) }
    val models = remember { state(emptyList<String>()) }
    val showModels = remember { state(false) }
    val searching = remember { state(false) }
    val error = remember { state("") }
    LaunchedEffect(edited.value) {
        val service = edited.value ?: AuxiliaryService(
            provider = "siliconflow", baseUrl = ApiConfig.presetBaseUrl("siliconflow"), purpose = "image",
        ).also {
            (name as MutableState<Any?>).value = it.name
            (baseUrl as MutableState<Any?>).value = it.baseUrl
            (apiKey as MutableState<Any?>).value = it.apiKey
            (model as MutableState<Any?>).value = it.model
            (purpose as MutableState<Any?>).value = it.purpose
        }
        provider.value = service.provider
        voice.value = service.voice
        message.value = null
    }
    val form = app.settings.ModelSettingsScreen(
        colors, PROVIDER_OPTIONS, name as MutableState<Any?>, apiKey as MutableState<Any?>, model as MutableState<Any?>,
        voice, ApiConfig.defaultImageModels().map { it.model }, listOf(ApiConfig().ttsModel, "FunAudioLLM/CosyVoice2-0.5B"),
        SILICONFLOW_ASR_MODELS, purpose as MutableState<Any?>, message, provider, baseUrl as MutableState<Any?>, keyShown,
        scope, models, showModels, searching, error,
    )
    val confirm = HomeScreenLambda(
        edited.value, emptyList<Any>(), provider, purpose, name, apiKey, model, voice, baseUrl, message,
        ConfigUpdateHandler(scope, edited, entries as MutableState<List<AuxiliaryService>>, context, open),
    )
    val close = {
        edited.value = null
        open.value = false
    }
    AlertDialog(
        onDismissRequest = close,
        title = { SettingsItemRenderer(25, purpose as MutableState<Any?>).invoke(currentComposer, 0) },
        text = { form.invoke(currentComposer, 0) },
        confirmButton = { confirm.invoke(currentComposer, 0) },
        dismissButton = { TextButton(onClick = close) { Label(ActionButtonLambda(13)) } },
    )
}

/**
 * Shares the services ([shareState]) as text, without their keys, through the system's share
 * sheet; [shareText] keeps what was shared, shown under the button.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun SharePanel(colors: AstroColors, scope: CoroutineScope, context: Context, shareState: MutableState<*>, shareText: MutableState<*>) {
    val services = shareState.value as List<AuxiliaryService>
    Column {
        OutlinedButton(enabled = services.isNotEmpty(), onClick = {
            val text = services.joinToString("\n") { "${it.name}（${it.purpose}）${it.provider} ${it.baseUrl} ${it.model} ${it.voice}".trim() }
            (shareText as MutableState<Any?>).value = text
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(send, "分享辅助服务").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }) { Text("分享辅助服务（不含 API Key）") }
        (shareText.value as String?)?.let { Text(it, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall) }
    }
}

/** What the one-tap setup or the editor said last. */
@Composable
internal fun MessageText(text: String, colors: AstroColors) {
    if (text.isNotBlank()) Text(text, color = colors.textSecondary)
}

/**
 * The list's actions: ＋ 添加辅助服务 opens the editor on a new service; while [sectionState] is set,
 * the one-tap SiliconFlow setup (ChatTask mode 6) adds the image, speech and recognition services
 * with the key in [presetKey], [busy] while it runs, and says so in [message].
 */
@Composable
internal fun ScreenActions(
    scope: CoroutineScope, context: Context, presetKey: MutableState<*>, busy: MutableState<*>, entries: MutableState<*>,
    sectionState: MutableState<*>, editedEntry: MutableState<*>, editorOpen: MutableState<*>, message: MutableState<*>,
) {
    Column {
        TextButton(onClick = {
            (editedEntry as MutableState<Any?>).value = null
            (editorOpen as MutableState<Boolean>).value = true
        }) { Label(ActionButtonLambda(14)) }
        if (sectionState.value as Boolean) {
            OutlinedButton(
                enabled = !(busy.value as Boolean),
                onClick = ChatTask(scope, presetKey, message, busy, context, entries),
            ) { Text("一键添加硅基流动生图 / 语音服务") }
        }
    }
}
