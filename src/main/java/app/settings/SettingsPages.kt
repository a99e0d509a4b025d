@file:Suppress("UNCHECKED_CAST")

package app.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.TokenUsageStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.pressEffect

// The settings pages as ChatComposableLambda calls them: with the caller's composer.

/**
 * The settings list: one row per page it opens, in the order of its seven callbacks; a row is named
 * after the page its callback pushes (ListFiller 23 pushes the contacts' 摇一摇 route, 25 the 我 page's
 * Token 消耗 route).
 */
fun SettingsContent(onAccount: () -> Unit, onPrivacy: () -> Unit, onVoiceModel: () -> Unit, onShake: () -> Unit, onReminders: () -> Unit, onTokenUsage: () -> Unit, onContacts: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        SettingsHome(listOf("账号" to onAccount, "隐私" to onPrivacy, "语音模型" to onVoiceModel, "摇一摇" to onShake, "提醒" to onReminders, "Token 消耗" to onTokenUsage,
            // 通知 (NotificationSettingsPage), pushed by ListFiller kind 12 on the same back stack.
            "通知" to app.chat.ui3.ListFiller((onReminders as app.chat.ui3.ListFiller).backStack, 12) as () -> Unit, "通讯录" to onContacts,
            // 插件商店 as the first commit's menu opens it (ActionHandler kind 1), on the shell's back stack.
            "插件商店" to { app.agents.ui.handleAction("插件商店", { (onReminders as app.chat.ui3.ListFiller).backStack.add(app.route.PluginStoreRoute) }, {}, null, null) }))
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The about page: the app's name and installed version. */
fun ShowValidationScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { AboutContent(onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The model API page (ModelSettingsScreen). */
@JvmName("showModelSettingsScreen")
fun ModelSettingsScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { ModelSettingsScreen(onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The token usage page: totals and one row per provider and model from TokenUsageStore. */
fun ShowUsageScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { TokenUsagePage(onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The image model routing page (ModelRoutingScreen). */
@JvmName("showModelRoutingScreen")
fun ModelRoutingScreen(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { ModelRoutingScreen(onBack) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The feature switches: settingsItemContent's six rows, each fed its SettingsStore flag. */
fun ShowSettingsRow(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val flags = listOf(
            SettingsStore::whisperUseModelFlow, SettingsStore::showTokenUsageFlow, SettingsStore::voiceCloudEnabledFlow,
            SettingsStore::webSearchEnabledFlow, SettingsStore::weatherEnabledFlow, SettingsStore::companionModeEnabledFlow,
        ).map { flow -> remember(flow) { flow(context) }.collectAsState(initial = false) }
        // 内心思考: its row (SettingsItemContent kind 3) opens the mode picker (ChatComposeLambda kind 9).
        val innerMode = remember { SettingsStore.innerThoughtModeFlow(context) }.collectAsState(initial = "off")
        val pickerOpen = remember { mutableStateOf<Any?>(false) }
        PageWithBack("功能开关", onBack) {
            LazyColumn(contentPadding = PaddingValues(vertical = 8.dp)) {
                items(flags.size) { index -> settingsItemContent(index, scope, context, flags[index])(this) }
                item(key = innerMode.value) { app.chat.ui3.SettingsItemContent(innerMode, pickerOpen, 3)(this, currentComposer, 0) }
            }
        }
        if (pickerOpen.value == true) {
            androidx.compose.material3.AlertDialog(
                onDismissRequest = { pickerOpen.value = false },
                title = { Slot(SettingsItemLambda(4)) },
                text = { app.chat.ui4.ChatComposeLambda(scope, pickerOpen, context, innerMode, 9)(currentComposer, 0) },
                confirmButton = { androidx.compose.material3.TextButton(onClick = { pickerOpen.value = false }) { Text("取消") } },
            )
        }
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** The voice page: voice mode and spoken replies ("rare" or "off", as ProviderConfigReset sets them). */
fun VoiceSettingsContent(onBack: () -> Unit, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        SwitchPage("语音", onBack, listOf(
            Toggle("语音模式", "聊天以语音收发", SettingsStore::voiceModeFlow, SettingsStore::setVoiceMode),
            Toggle("语音回复", "AI 偶尔用语音回复", { c -> TtsOn(SettingsStore.ttsReplyModeFlow(c)) }, { c, on -> SettingsStore.setTtsReplyMode(c, if (on) "rare" else "off") }),
            Toggle("在线语音识别（免费）", "默认关闭；开启后语音消息会调用在线转写（录音会上传第三方）", SettingsStore::voiceCloudEnabledFlow, SettingsStore::setVoiceCloudEnabled),
        )) { RealtimeVoiceSettings() }
    }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** One switch: its texts, the flag's flow and its setter. */
class Toggle(val title: String, val summary: String, val flow: (Context) -> Flow<Boolean>, val set: suspend (Context, Boolean) -> Unit)

/** Spoken replies are on for any mode but "off". */
private fun TtsOn(modes: Flow<String>): Flow<Boolean> = kotlinx.coroutines.flow.flow { modes.collect { emit(it != "off") } }

@Composable
internal fun PageWithBack(title: String, onBack: () -> Unit, body: @Composable () -> Unit) {
    val colors = astroColors()
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding().padding(horizontal = 16.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(44.dp).pressEffect(remember { MutableInteractionSource() })) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
            }
            Text(title, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        body()
    }
}

/**
 * Token 消耗: the totals (UsageSummary), the last seven days (DayUsage) and each API's calls,
 * tokens and estimated cost (ApiUsage, dearest first by SortComparator kind 3).
 */
@Composable
private fun TokenUsagePage(onBack: () -> Unit) {
    val context = LocalContext.current
    val entries by remember { TokenUsageStore.flow(context) }.collectAsState(initial = emptyList())
    val colors = astroColors()
    val summary = UsageSummary(entries.sumOf { it.promptTokens + it.completionTokens }, entries.sumOf { it.costYuan }, entries.size)
    val days = (6 downTo 0).map { back ->
        val day = java.time.LocalDate.now().minusDays(back.toLong())
        DayUsage(day.toString().substring(5), entries.filter { java.time.Instant.ofEpochMilli(it.ts).atZone(java.time.ZoneId.systemDefault()).toLocalDate() == day }
            .sumOf { it.promptTokens + it.completionTokens })
    }
    val apis = entries.groupBy { it.provider to it.model }.map { (key, list) ->
        ApiUsage(key.first, key.second, list.size, list.sumOf { it.promptTokens + it.completionTokens }, list.sumOf { it.costYuan })
    }.sortedWith(app.memory.ui.SortComparator(3) as Comparator<ApiUsage>)
    val scope = rememberCoroutineScope()
    val entriesState = remember { mutableStateOf(entries) }
    entriesState.value = entries
    PageWithBack("Token 消耗", onBack) {
        // The page is SearchResultsContent's branch 3: totals, the per-day chart, each API, the cost note.
        LazyColumn(contentPadding = PaddingValues(vertical = 12.dp)) {
            app.chat.ui.SearchResultsContent(apis, summary, scope, context, colors, entriesState, days).invoke(this)
        }
    }
}

@Composable
private fun SwitchPage(title: String, onBack: () -> Unit, toggles: List<Toggle>, extra: @Composable () -> Unit = {}) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = astroColors()
    PageWithBack(title, onBack) {
        toggles.forEach { toggle ->
            val checked by remember(toggle.title) { toggle.flow(context) }.collectAsState(initial = false)
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(toggle.title, color = colors.textPrimary)
                    Text(toggle.summary, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
                }
                Switch(checked = checked, onCheckedChange = { on -> scope.launch { toggle.set(context, on) } })
            }
        }
        extra()
    }
}
