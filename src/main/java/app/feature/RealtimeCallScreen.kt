package app.feature

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.chat.ui5.CallToggleAction
import app.backdrop.currentAstroColors
import app.chat.ui3.CallStateToggle
import app.chat.ui3.ListActionAppender
import app.chat.ui5.TranscriptLine
import app.memory.ui.ButtonContent
import app.memory.ui.ChatSetupRoutine
import app.route.RealtimeCallRoute
import com.misatia.chat.MainActivity
import com.misatia.chat.data.RealtimeVoiceCallEngine
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.models.ChatRecord
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The realtime voice call page (RealtimeCallRoute), pushed by the chat toolbar's "语音通话": a
 * full-duplex call with the agent through RealtimeVoiceCallEngine, with the transcripts of both
 * sides, the speaker toggle and hang-up. The call is open to agent liqinghan only and needs a
 * DashScope (百炼) key (ChatSetupRoutine kind 1 says which is missing); the "龙颜" realtime voice is
 * enrolled on the first call. When the call ends its transcript is added to the chat session it was
 * started from, unless that chat is temporary, and the session's cached message list in
 * [messageCache] is dropped so the chat reloads it.
 */
class RealtimeCallScreen(
    val route: RealtimeCallRoute,
    val backStack: m1.t_2,
    val activity: MainActivity,
    val scope: CoroutineScope,
    val context: Context,
    val messageCache: m1.w_2,
    val errorState: MutableState<*>,
) : (Any?, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(key: Any?, composer: Composer, changed: Int) {
        // The call's error text is the page's own: the shell hands the chat's message-id counter in
        // errorState, which the page leaves alone.
        val page: @Composable () -> Unit = {
            RealtimeCallPage(route, backStack, activity, scope, context, messageCache, remember { mutableStateOf<Any?>(null) })
        }
        (page as (Composer, Int) -> Unit)(composer, changed and 1)
    }
}

@Composable
private fun RealtimeCallPage(
    route: RealtimeCallRoute,
    backStack: m1.t_2,
    activity: MainActivity,
    scope: CoroutineScope,
    context: Context,
    messageCache: m1.w_2,
    errorState: MutableState<Any?>,
) {
    val colors = currentAstroColors()
    val configState = remember { mutableStateOf<Any?>(null) }
    val voiceState = remember { mutableStateOf<Any?>(null) }
    val blockedState = remember { mutableStateOf<Any?>(null) }
    val hintState = remember { mutableStateOf<Any?>(null) }
    // The readiness check: the config, the agent's realtime voice, why a call can't be made.
    LaunchedEffect(route.agentId) {
        ChatSetupRoutine(context, route.agentId, configState, voiceState, blockedState, hintState).invoke(this)
    }
    val engineState = remember { mutableStateOf<Any?>(null) }
    val speakerOn = remember { mutableStateOf<Any?>(false) }
    val statusState = remember { mutableStateOf("") }
    val preparing = remember { mutableStateOf(false) }
    val lines = remember { mutableStateListOf<TranscriptLine>() }
    val partial = remember { mutableStateOf("") }
    // Leaving the page ends a running call (ResourceReleaser kind 1 does the same) and keeps what
    // was said in the chat session, with a reply cut off by hanging up as far as it was shown.
    DisposableEffect(Unit) {
        onDispose {
            (engineState.value as RealtimeVoiceCallEngine?)?.hangUp()
            engineState.value = null
            val cutOff = listOfNotNull(partial.value.takeIf { it.isNotEmpty() }?.let { TranscriptLine("assistant", it) })
            saveTranscript(scope, context, route, messageCache, lines.toList() + cutOff)
        }
    }
    val checked = hintState.value != null
    val ready = checked && blockedState.value == null
    val inCall = engineState.value != null
    // The call button is the first commit's toggle (CallToggleAction variant 0): RECORD_AUDIO first,
    // then ChatComposeKt.startVoiceCall; in a call it hangs up.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    val onStatus = remember {
        { status: String, message: String ->
            statusState.value = message.ifBlank { status }
            if (status == "ended" || status == "closed") engineState.value = null
        }
    }
    val toggleCall = CallToggleAction(context, permission, engineState, route.agentName, scope, configState, preparing, statusState,
        voiceState, route.agentId, lines, onStatus, partial, errorState)
    Column(Modifier.fillMaxSize().background(colors.background)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { ListActionAppender(backStack, 19).invoke() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
            }
            Text("语音通话", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        Column(Modifier.fillMaxWidth().padding(vertical = 12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(route.agentName, color = colors.textPrimary, style = MaterialTheme.typography.headlineSmall)
            (blockedState.value as String?)?.let { Text(it, color = colors.textTertiary, style = MaterialTheme.typography.labelMedium) }
            val status = when {
                inCall || preparing.value -> statusState.value
                statusState.value.isNotBlank() -> statusState.value
                else -> (hintState.value as String?) ?: "正在检查通话设置…"
            }
            Text(status, Modifier.padding(top = 6.dp), color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium)
            (errorState.value as? String)?.let { Text(it, Modifier.padding(top = 4.dp), color = colors.danger, style = MaterialTheme.typography.bodySmall) }
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth().padding(horizontal = 18.dp)) {
            items(lines) { line -> TranscriptRow(line, colors.textPrimary, colors.accent) }
            if (partial.value.isNotEmpty()) item { TranscriptRow(TranscriptLine("assistant", partial.value), colors.textPrimary, colors.accent) }
        }
        Row(
            Modifier.fillMaxWidth().padding(vertical = 28.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedButton(onClick = { CallStateToggle(speakerOn, engineState, 1).invoke() }, enabled = inCall) {
                Text(if (speakerOn.value == true) "扬声器：开" else "扬声器：关")
            }
            if (inCall) {
                Button(
                    onClick = { toggleCall.invoke() },
                    modifier = Modifier.size(72.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(containerColor = colors.danger),
                ) {
                    // The "挂断" icon (Filled.CallEnd) as the memory screens draw it.
                    ButtonContent(10).invoke(this, currentComposer, 0)
                }
            } else {
                Button(onClick = { toggleCall.invoke() }, enabled = ready && !preparing.value, shape = CircleShape) {
                    Text(if (preparing.value) "准备中…" else "开始通话")
                }
            }
        }
    }
}

@Composable
private fun TranscriptRow(line: TranscriptLine, textColor: Color, accent: Color) {
    val mine = line.role == "user"
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalAlignment = if (mine) Alignment.End else Alignment.Start) {
        Text(if (mine) "我" else "TA", color = accent, style = MaterialTheme.typography.labelSmall)
        Text(line.text, color = textColor, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Appends the call's lines to the chat session (as "user" / "assistant" records) unless the chat is
 * temporary, then drops the session's cached list ("agentId::sessionId") so the chat reloads it.
 */
private fun saveTranscript(scope: CoroutineScope, context: Context, route: RealtimeCallRoute, messageCache: m1.w_2, lines: List<TranscriptLine>) {
    if (route.temporary || lines.isEmpty()) return
    val sessionId = route.sessionId?.takeIf { it.isNotBlank() } ?: "default"
    scope.launch {
        val now = System.currentTimeMillis()
        val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(now))
        val records = SessionStore.recordsFlow(context, route.agentId, sessionId).first()
        SessionStore.saveRecords(context, route.agentId, records + lines.map { ChatRecord(it.role, it.text, time, now) }, sessionId)
        messageCache.remove("${route.agentId}::$sessionId")
    }
}
