/*
 * Draws the settings home tab and the about page in Compose, handing rows, labels and actions to
 * shared lambda classes that Slot and Label call with the current composer. Each page keeps its UI
 * state in remembered MutableStates and reads stored settings, theme values and agent traces as
 * flows collected into state. Writes run as coroutines on the page's scope. Activity-result
 * launchers created at the top pass the picked or created documents to callback classes.
 * Confirmation dialogs are drawn after the Scaffold and show whenever their state holds a value.
 */
@file:Suppress("UNCHECKED_CAST")

package app.settings

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import app.ui2.SettingsListItems
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.chat.ConfigOptionAction
import app.chat.ui.SettingsSlotContent
import app.chat.ui3.LinkOpenAction
import app.chat.ui5.IconOrBackgroundContent
import app.chat.ui5.ScaleOptionsContent
import app.chat.ui7.featureCardItem
import app.memory.ui.UpdateCheckTask
import app.mivenia.UpdateOpenAction
import app.screens.UriLauncher
import com.misatia.chat.data.AgentTraceEvent
import com.misatia.chat.data.AgentTraceStore
import com.misatia.chat.data.AppDiagnostics
import com.misatia.chat.data.AstroBackup
import com.misatia.chat.data.DiagnosticsSnapshot
import com.misatia.chat.data.ThemeStore
import com.misatia.chat.ui.settings.GaldeRixVersion
import garnerio.ActionButtonLambda
import kotlinx.coroutines.launch

// The settings pages as frames that call the first commit's rows, labels and actions.

/** A composable lambda class of the first commit ((Composer, Int) -> Unit) drawn in place. */
@Composable
internal fun Slot(content: Any) = (content as (Composer, Int) -> Unit)(currentComposer, 0)

/** A label singleton of the first commit drawn in place (ActionButtonLambda's receiver is unused). */
@Composable
internal fun Label(content: ActionButtonLambda) = content(Unit, currentComposer, 0)

/**
 * The 设置 tab: the seven pages it links (智能体与内容), appearance, data (backup, restore, clear
 * chats) and the features still to come.
 */
@Composable
fun SettingsHome(rows: List<Pair<String, () -> Unit>>) {
    // Set up outside the lazy list, so the launchers and states keep their registration while list
    // items scroll out and are disposed.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val colors = astroColors()
    // Both are handed to the backup picker callback; a non-null pendingBackup opens the restore
    // confirmation below.
    val restoreUri = remember { mutableStateOf<Uri?>(null) }
    val pendingBackup = remember { mutableStateOf<AstroBackup?>(null) }
    // Set true on tap before the clear job launches and handed to that job; the button stays
    // disabled while it is true.
    val clearing = remember { mutableStateOf(false) }
    // 星圈规则: the rules row (SettingsItemContent kind 1) opens the rules dialog (y5.b0_2.k).
    val momentLimits = remember { com.misatia.chat.data.SettingsStore.momentCommentLimitsFlow(context) }
        .collectAsState(initial = com.misatia.chat.data.MomentCommentLimits())
    val rulesOpen = remember { mutableStateOf(false) }
    val exportBackup = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) {
        UriLauncher(scope, context, snackbar, 2).invoke(it)
    }
    val pickBackup = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) {
        UriPickerCallback(scope, snackbar, context, restoreUri, pendingBackup).invoke(it)
    }
    val pickBackground = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        UriLauncher(scope, context, snackbar, 1).invoke(it)
    }
    Scaffold(containerColor = colors.background, snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp)) {
            item { Text("设置", color = colors.textPrimary, style = MaterialTheme.typography.titleLarge) }
            item { Label(ActionButtonLambda(28)) }
            // Titles are matched exactly, so only "账号" and "Token 消耗" get the special rows; every
            // other title becomes a plain row with an empty subtitle.
            items(rows) { (title, open) ->
                // The model API and token rows are the first commit's (SettingsListItems kinds 10 and 13).
                when (title) {
                    "账号" -> SettingsListItems(open, 10)(this, currentComposer, 0)
                    "Token 消耗" -> SettingsListItems(open, 13)(this, currentComposer, 0)
                    else -> SettingsRow(title, "", open)
                }
            }
            item { SettingsHeading("星圈") }
            // Keyed by the limits' text, so a change in the stored limits makes a new item and
            // discards the old item's remembered state.
            item(key = momentLimits.value.toString()) { app.chat.ui3.SettingsItemContent(momentLimits, rulesOpen, 1)(this, currentComposer, 0) }
            item { SettingsHeading("外观设置") }
            item { AppearanceSection(pickBackground::launch) }
            item { SettingsHeading("数据") }
            item { showBackupActions(pickBackup, exportBackup) }
            item {
                // The composition local is read here in composable scope because the onClick
                // lambda cannot read it.
                val messageCache = app.chat.ui3.LocalMessageCache.current
                TextButton(onClick = {
                    clearing.value = true
                    scope.launch { ClearSessionsJob(context, messageCache::clear, snackbar, clearing) }
                }, enabled = !clearing.value) { Slot(ConfigOptionAction(0)) }
            }
            item { SettingsHeading("即将上线") }
            // Adds its items straight into the list scope; it is not a composable itself.
            comingSoon(this, scope, snackbar)
        }
    }
    if (rulesOpen.value == true) {
        // 保存 closes the dialog and stores the rules (MomentLimitCallback's kind 1).
        y5.b0_2.k(momentLimits.value, remember { app.chat.ui3.MomentLimitCallback(scope, rulesOpen, context) }, { rulesOpen.value = false }, currentComposer, 0)
    }
    // The backup is captured in a local, so the restore coroutine keeps it after pendingBackup is
    // cleared to close the dialog.
    val backup = pendingBackup.value
    if (backup != null) {
        AlertDialog(
            onDismissRequest = { pendingBackup.value = null },
            title = { Slot(SettingsItemLambda(2)) },
            text = { Text("恢复会覆盖本机的智能体、会话、记忆和星圈，完成后请重启应用。") },
            confirmButton = {
                TextButton(onClick = {
                    pendingBackup.value = null
                    scope.launch { restoreBackup(context, backup, snackbar) }
                }) { Text("恢复") }
            },
            dismissButton = { TextButton(onClick = { pendingBackup.value = null }) { Text("取消") } },
        )
    }
}

/** featureCardItem's four cards (和风天气, 记忆, 知识库, 联网搜索). */
private fun comingSoon(list: LazyListScope, scope: kotlinx.coroutines.CoroutineScope, snackbar: SnackbarHostState) {
    // Indices 0 to 3 give one list item per card, four in all.
    for (index in 0..3) list.item { featureCardItem(scope, snackbar, index)(this) }
}

/** Appearance: dark mode, font scale, and the picked background (IconOrBackgroundContent's text). */
@Composable
private fun AppearanceSection(pickBackground: (String) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each flow is remembered once; "system", 1.0 and an empty path show until the store emits.
    val mode = remember { ThemeStore.darkModeFlow(context) }.collectAsState(initial = "system")
    val scale = remember { ThemeStore.fontScaleFlow(context) }.collectAsState(initial = 1.0f)
    val background = remember { ThemeStore.backgroundPathFlow(context) }.collectAsState(initial = "")
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected when the stored mode equals its id; a tap only writes the store,
            // and the chips update when the flow emits the new mode.
            listOf("system" to "跟随系统", "light" to "浅色", "dark" to "深色").forEach { (id, label) ->
                FilterChip(mode.value == id, { scope.launch { ThemeStore.setDarkMode(context, id) } }, label = { Text(label) })
            }
        }
        Slot(ConfigOptionAction(28))
        // The font scale row (ScaleOptionsContent variant 2): a tap stores the chosen scale.
        Slot(ScaleOptionsContent(scale.value, astroColors(), { value: Any? -> scope.launch { ThemeStore.setFontScale(context, value as Float) } }, {}))
        Slot(SettingsItemLambda(1))
        Slot(IconOrBackgroundContent(background, 1))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = { pickBackground("image/*") }) { Text("选择图片") }
            // 恢复默认 shows only while a background path is stored.
            if (background.value.isNotBlank()) {
                OutlinedButton(onClick = { scope.launch { ThemeStore.clearBackground(context) } }) { Text("恢复默认") }
            }
        }
    }
}

/**
 * 关于: the app and its version, the update check against the update manifest (with the update
 * dialog), the diagnostics snapshot (clear, export) with the agents' decision log, and privacy.
 */
@Composable
fun AboutContent(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val colors = astroColors()
    // Guards the update check: set true before the task launches and handed to it, and a tap while
    // it is true does nothing.
    val checking = remember { mutableStateOf(false) }
    val latest = remember { mutableStateOf<GaldeRixVersion?>(null) }
    val showUpdate = remember { mutableStateOf(false) }
    val snapshot = remember { mutableStateOf<DiagnosticsSnapshot?>(null) }
    val failedOnly = remember { mutableStateOf(false) }
    val traces = remember { AgentTraceStore.flow(context) }.collectAsState(initial = emptyList())
    // Assigned on every recomposition, so the export callback, which holds this state, reads the
    // latest collected traces when it writes the report.
    val traceList = remember { mutableStateOf<List<AgentTraceEvent>>(emptyList()) }
    traceList.value = traces.value
    val exportReport = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) {
        UriPickerCallback(scope, context, snackbar, snapshot, traceList).invoke(it)
    }
    // Runs once; until the snapshot arrives, the diagnostics text shows 读取中….
    LaunchedEffect(Unit) { snapshot.value = AppDiagnostics.snapshot(context) }
    // Falls back to an empty string when the package lookup throws or versionName is null, so the
    // title then ends in a bare "v".
    val version = remember { runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: "" }
    Scaffold(containerColor = colors.background, snackbarHost = { SnackbarHost(snackbar) }) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp)) {
            item { Row { TextButton(onClick = onBack) { Text("返回") }; Text("关于", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.titleLarge) } }
            item { Text(context.applicationInfo.loadLabel(context.packageManager).toString() + "  v" + version, color = colors.textPrimary) }
            item {
                // The button keeps its accent while the check runs, so the label's spinner (onPrimary)
                // shows on it; a tap then starts no second check.
                Button(onClick = {
                    if (!checking.value) {
                        checking.value = true
                        // The launched coroutine's scope is passed as the task's receiver.
                        scope.launch { UpdateCheckTask(snackbar, latest, showUpdate, checking).invoke(this) }
                    }
                }) { SettingsSlotContent(colors, checking, 10)() }
            }
            item { SettingsHeading("诊断") }
            item {
                val s = snapshot.value
                Text(
                    if (s == null) "读取中…" else "${s.provider} · ${s.model} · Key ${if (s.apiKeySet) "已设置" else "未设置"}\n" +
                        "智能体 ${s.agentCount} · 会话 ${s.sessionCount} · 记忆 ${s.memoryStarCount} · 星圈 ${s.momentCount}\n${s.lastDiagnostic}",
                    color = colors.textSecondary, style = MaterialTheme.typography.bodySmall,
                )
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = ModelStateAction(scope, context, snackbar, snapshot)::invoke) { Text("清空日志") }
                    OutlinedButton(onClick = { exportReport.launch("GaldeRix-diagnostics.txt") }) { Text("导出诊断报告") }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = { failedOnly.value = false }) { SettingsSlotContent(colors, failedOnly, 11)() }
                    TextButton(onClick = { failedOnly.value = true }) { SettingsSlotContent(colors, failedOnly, 12)() }
                    // The action gets its own remembered flag, separate from the other actions'
                    // states.
                    TextButton(onClick = ModelStateAction(scope, remember { mutableStateOf(false) }, context, snackbar)::invoke) { Text("清空决策记录") }
                }
            }
            // Filters first, then keeps at most 50: with 80 traces of which 30 failed, failed-only
            // shows those 30 and the full view shows the first 50.
            items(traces.value.filter { !failedOnly.value || !it.success }.take(50)) { event ->
                Text(
                    "${if (event.success) "✓" else "✗"} ${event.persona} · ${event.scenario} · ${event.action}  ${event.reason}",
                    color = if (event.success) colors.textSecondary else colors.danger, style = MaterialTheme.typography.bodySmall,
                )
            }
            item { SettingsHeading("隐私") }
            item {
                Text(
                    "聊天、记忆和设置只保存在本机；API Key 加密保存，不会写入备份和配置二维码。只有你配置的模型服务会收到对话内容。",
                    color = colors.textSecondary, style = MaterialTheme.typography.bodySmall,
                )
            }
            // The homepage and WeChat QR links (AboutPage, SettingsSectionContent mode 0).
            item { AboutScreenKt.AboutPage("链接", LinkOpenAction(scope, remember { mutableStateOf(false) }, context, 0), LinkOpenAction(scope, remember { mutableStateOf(false) }, context, 1), currentComposer, 0) }
        }
    }
    // The dialog needs both showUpdate and a fetched release; the release is captured so the
    // dialog text and the download action use the same value.
    val release = latest.value
    if (showUpdate.value && release != null) {
        AlertDialog(
            onDismissRequest = { showUpdate.value = false },
            title = { Slot(ConfigOptionAction(2)) },
            text = { Text("v${release.version} ${release.name}\n${release.notes}") },
            confirmButton = { TextButton(onClick = UpdateOpenAction(release, showUpdate, context)) { Text("去下载") } },
            dismissButton = { TextButton(onClick = { showUpdate.value = false }) { Text("稍后") } },
        )
    }
}
