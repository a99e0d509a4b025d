/*
 * Builds the realtime voice settings page from remembered Compose states, most typed as Any? and
 * cast where read, so the same states can be handed to the shared action classes that write into
 * them. A one-time effect loads the stored config, the agents and their voice profiles. The text
 * fields edit separate states, and a second effect folds them into the in-memory config after a
 * successful save. Voice jobs share busyKey, and any non-null value disables every voice button.
 * Three dialogs depend on states set by the buttons: restoring a system voice, confirming a sample
 * to clone, and deleting the offline model.
 */
package app.settings

import androidx.compose.material3.IconButton
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import app.chat.ui3.ExternalLinkLauncher
import app.chat.ui7.DialogButtonAction
import com.misatia.chat.data.SenseVoiceModelStatus
import com.misatia.chat.data.SenseVoiceModelStore
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.auth.ui.ActionLambda
import app.auth.ui.VoiceProfileAction
import app.backdrop.astroColors
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.VoiceAgent
import com.misatia.chat.data.VoiceDesignResult
import com.misatia.chat.data.VoiceProfile
import com.misatia.chat.data.VoiceProfileStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 实时通话与声音, the voice page's DashScope (百炼) part, as the frame that joins the first commit's
 * parts: the key, base URL and models (保存 is VoiceProfileAction kind 0, 测试连接 ActionLambda kind
 * 2), the 龙颜 realtime voice (ChatTaskCoroutine kind 19), and each agent's voice: 试听
 * (VoiceProfileAction kind 1 → ActionCoroutine), 生成专属音色 (ActionLambda kind 3 →
 * AgentSettingsTask), 恢复系统音色 after a confirmation, and 上传音频克隆声音 with the transcript
 * dialog (SettingsSectionContent2, VoiceCloneJob). Labels are VoiceCloneActionLambda's.
 * The load is ChatActionCoroutine's loadConfig, whose class can't be built (see the README).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RealtimeVoiceSettings() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = astroColors()
    // Null until the load effect has run; while it is null the 龙颜 button does nothing and the
    // save's config builder yields null.
    val config = remember { mutableStateOf<Any?>(null) }
    val apiKey = remember { mutableStateOf<Any?>("") }
    val baseUrl = remember { mutableStateOf<Any?>("") }
    val realtimeModel = remember { mutableStateOf<Any?>("") }
    val ttsModel = remember { mutableStateOf<Any?>("") }
    val agents = remember { mutableStateOf<Any?>(emptyList<VoiceAgent>()) }
    val profiles = remember { mutableStateOf<Any?>(emptyMap<String, VoiceProfile>()) }
    // message holds the last status text; testing holds a test-in-progress text that is shown
    // instead of message, and while it is non-null 测试连接 is disabled.
    val message = remember { mutableStateOf<Any?>(null) }
    val testing = remember { mutableStateOf<Any?>(null) }
    val saving = remember { mutableStateOf<Any?>(false) }
    // Names the running voice job, for example "longyan" for the 龙颜 button; null means no job
    // runs.
    val busyKey = remember { mutableStateOf<Any?>(null) }
    // Starts empty and is handed to the preview and voice-generation actions, which share it.
    val previewPath = remember { mutableStateOf<Any?>("") }
    // Holds false or the VoiceAgent whose restore is being asked; the confirmation dialog shows
    // only when the value casts to VoiceAgent.
    val restoreAsk = remember { mutableStateOf<Any?>(false) }
    val cloneFor = remember { mutableStateOf<VoiceAgent?>(null) }
    // The picked audio Uri waiting for confirmation; transcript below is the text typed in the
    // clone dialog.
    val pendingSample = remember { mutableStateOf<Any?>(null) }
    val transcript = remember { mutableStateOf<Any?>("") }
    val deleteModelAsk = remember { mutableStateOf(false) }
    // Collected as state, so each status or progress change in the store recomposes the offline
    // model row.
    val model = SenseVoiceModelStore.mutableState.collectAsState().value
    // Runs once when the page enters composition; the model store is refreshed first, then the
    // stored config fills each field, and a blank base URL falls back to the fixed default.
    LaunchedEffect(Unit) {
        SenseVoiceModelStore.refresh(context)
        val loaded = SettingsStore.readApiConfig(context)
        config.value = loaded
        apiKey.value = loaded.dashscopeApiKey
        baseUrl.value = loaded.dashscopeBaseUrl.ifBlank { "https://dashscope.aliyuncs.com/api/v1" }
        realtimeModel.value = loaded.realtimeModel
        ttsModel.value = loaded.aliyunTtsModel
        // first() takes a single snapshot of the agent list, so agents added while the page is
        // open do not appear; the list is set before the profile loader, which receives the agents
        // state.
        val list = AgentStore.flow(context).first().map { VoiceAgent(it.id, it.name) }
        agents.value = list
        // The agents' voices: ThemeLoaderCoroutine's default variant (VoiceAgentCoroutine kind 4's).
        (app.backdrop.ThemeLoaderCoroutine(context, agents, profiles, null, 4) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit).invoke(this)
    }
    // A save ends with saving false: the voice actions then use the saved fields at once.
    LaunchedEffect(saving.value) {
        // Keyed on saving, so it reruns on every change: when a save starts, saving is true and
        // the effect skips; when it ends with saving false and "已保存 ✓", the fields are copied in
        // trimmed, so a model typed as "name " is stored as "name". After a failed save the
        // message differs and config keeps its old values.
        val saved = config.value as ApiConfig?
        if (saving.value == false && message.value == "已保存 ✓" && saved != null) {
            config.value = saved.copy(
                dashscopeApiKey = (apiKey.value as String).trim(), dashscopeBaseUrl = (baseUrl.value as String).trim(),
                realtimeModel = (realtimeModel.value as String).trim(), aliyunTtsModel = (ttsModel.value as String).trim(),
            )
        }
    }
    // A cancelled pick gives null and leaves pendingSample unchanged; a result with no target
    // agent is dropped.
    val pickSample = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null && cloneFor.value != null) pendingSample.value = uri
    }
    // Derived on each recomposition from busyKey, so every voice button follows the job state.
    val busy = busyKey.value != null
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        SettingsHeading("实时通话与声音")
        // The key and base URL labels are SettingsItemLambda kinds 7 and 10.
        for ((state, title) in listOf(apiKey to 7, baseUrl to 10, realtimeModel to "实时语音模型", ttsModel to "超拟人 TTS 模型")) {
            // Each field stores the raw input; trimming happens only when the values are saved or
            // copied into config.
            OutlinedTextField(state.value as String, { state.value = it }, Modifier.fillMaxWidth(), label = { if (title is Int) Slot(SettingsItemLambda(title)) else Text(title as String) }, singleLine = true)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The builder passed to the save action copies the loaded config with the trimmed TTS
            // model, or returns null before the load.
            TextButton(
                onClick = VoiceProfileAction(scope, saving, message, context, { (config.value as ApiConfig?)?.copy(aliyunTtsModel = (ttsModel.value as String).trim()) }, apiKey, baseUrl, realtimeModel)::invoke,
                enabled = saving.value != true,
            ) { VoiceLabel(2) }
            TextButton(
                onClick = ActionLambda(scope, config, apiKey, baseUrl, realtimeModel, ttsModel, testing, message, context, 2),
                enabled = testing.value == null,
            ) { Text("测试连接") }
        }
        // busyKey is set before the job launches, so the voice buttons are already disabled on the
        // next frame; with no config loaded, a tap changes nothing.
        TextButton(
            onClick = { (config.value as ApiConfig?)?.let { busyKey.value = "longyan"; scope.launch(block = LongyanVoiceTask(context, it, busyKey, message as MutableState<String>)) } },
            enabled = !busy,
        ) { VoiceLabel(22) }
        (testing.value ?: message.value)?.let { Text(it.toString(), color = colors.accent, style = MaterialTheme.typography.bodySmall) }
        SettingsHeading("智能体音色")
        // Maps agent id to profile; an agent with no entry is labelled 系统音色.
        val profileMap = profiles.value as Map<String, VoiceProfile>
        for (agent in agents.value as List<VoiceAgent>) {
            Text(agent.name + "：" + (profileMap[agent.id]?.label ?: "系统音色"), color = colors.textPrimary)
            Row {
                // Each row's buttons are bound to that row's agent and its profile, which is null
                // when none exists.
                TextButton(onClick = VoiceProfileAction(profileMap[agent.id], agent, scope, config, busyKey, context, message, previewPath)::invoke, enabled = !busy) { VoiceLabel(21) }
                TextButton(onClick = ActionLambda(agent, scope, config, busyKey, message, context, agents, profiles, previewPath), enabled = !busy) { Text("生成专属音色") }
            }
            Row {
                TextButton(onClick = { restoreAsk.value = agent }, enabled = !busy) { VoiceLabel(23) }
                // cloneFor is set before the picker opens because the result callback drops any
                // file picked without a target.
                TextButton(onClick = { cloneFor.value = agent; pickSample.launch("audio/*") }, enabled = !busy) { VoiceLabel(24) }
            }
        }
        // The offline model (SenseVoiceModelStore): its state in SenseVoiceStatusMapper's order, the
        // download (ExternalLinkLauncher's default variant) and 删除模型 (DialogButtonAction kinds 23, 25).
        SettingsHeading("离线语音识别")
        // The status ordinal is looked up in the switch table. Case 1 shows the size in MiB to one
        // decimal, so 239075328 bytes shows as "228.0 MB". Case 2 truncates the progress fraction,
        // so 0.456 shows as 45%. Case 3 shows the error, and any other value shows the
        // not-downloaded text.
        val state = when (SenseVoiceStatusMapper.`$SwitchMap$com$misatia$chat$data$SenseVoiceModelStatus`[model.status.ordinal]) {
            1 -> "已就绪（%.1f MB）".format(model.sizeBytes / 1048576.0)
            2 -> "正在下载 ${(model.progress * 100).toInt()}%"
            3 -> "下载失败：${model.error}"
            else -> "未下载（约 228MB）"
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(state, Modifier.weight(1f), color = colors.textPrimary)
            // The delete icon shows only for a ready model; otherwise the download button shows,
            // disabled while a download runs.
            if (model.status == SenseVoiceModelStatus.READY) {
                IconButton(onClick = { deleteModelAsk.value = true }) { DialogButtonAction(colors, 23).invoke(currentComposer, 0) }
            } else {
                TextButton(onClick = ExternalLinkLauncher(context, 3)::invoke, enabled = model.status != SenseVoiceModelStatus.DOWNLOADING) { Text("下载") }
            }
        }
    }
    // The confirm button closes the dialog before deleteModel runs.
    if (deleteModelAsk.value) {
        AlertDialog(
            onDismissRequest = { deleteModelAsk.value = false },
            title = { Text("删除离线模型？") },
            text = { DialogButtonAction(colors, 25).invoke(currentComposer, 0) },
            confirmButton = { TextButton(onClick = { deleteModelAsk.value = false; SenseVoiceModelStore.deleteModel(context) }) { Text("删除") } },
            dismissButton = { TextButton(onClick = { deleteModelAsk.value = false }) { Text("取消") } },
        )
    }
    (restoreAsk.value as? VoiceAgent)?.let { agent ->
        AlertDialog(
            onDismissRequest = { restoreAsk.value = false },
            title = { Text("恢复「${agent.name}」的系统音色？") },
            confirmButton = {
                TextButton(onClick = {
                    restoreAsk.value = false
                    scope.launch {
                        // Clears the agent's custom voice, then reloads every profile so the row
                        // falls back to its system voice label, and only then sets the message.
                        VoiceProfileStore.clearCustomVoice(context, agent.id)
                        profiles.value = VoiceProfileStore.ensureAll(context, agents.value as List<VoiceAgent>)
                        message.value = "已恢复系统音色"
                    }
                }) { VoiceLabel(13) }
            },
            dismissButton = { SettingsSectionContent2(0, restoreAsk).invoke(currentComposer, 0) },
        )
    }
    // The clone dialog needs both a sample and a target; dismissing clears only the sample, and
    // cloneFor stays set until the next pick replaces it.
    val sample = pendingSample.value as Uri?
    val target = cloneFor.value
    if (sample != null && target != null) {
        AlertDialog(
            onDismissRequest = { pendingSample.value = null },
            title = { Text("克隆「${target.name}」的声音") },
            text = { SettingsSectionContent2(3, transcript).invoke(currentComposer, 0) },
            // 开始克隆 (HomeScreenLambda tag 4): needs a transcript and no voice job running.
            confirmButton = {
                app.chat.ui3.HomeScreenLambda(context, sample, scope, target.id, transcript, busyKey, config, agents, message, profiles, pendingSample)
                    .invoke(currentComposer, 0)
            },
            dismissButton = { SettingsSectionContent2(2, pendingSample).invoke(currentComposer, 0) },
        )
    }
}

/** One of VoiceCloneActionLambda's labels (保存, 试听, 恢复系统音色 ...) by its kind. */
@Composable
private fun VoiceLabel(kind: Int) = VoiceCloneActionLambda(kind).invoke(null, currentComposer, 0)
