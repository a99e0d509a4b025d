/*
 * Lets callers that hold a Composer and a changed flag draw composables without composable call
 * syntax. Each function wraps the real body in a @Composable lambda, casts it to (Composer, Int)
 * -> Unit and invokes it with the caller's composer and 0, so the caller's changed flag is never
 * passed on. AgentProfileScreen loads the agent's persona, keeps the memory, activity and moments
 * flows in states, and hands these states and the eleven actions to ProfileLazyContent for the
 * list. Two dialogs, clear history and persona pack, show while flags are set that the list
 * content also receives. ScreenScaffold and TextInputRow only forward their arguments to the
 * composables of the same name.
 */
@file:JvmName("AgentScreensKt")
@file:JvmMultifileClass
@file:Suppress("UNCHECKED_CAST")

package garnerio

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.chat.ui3.InputBarLambda
import com.misatia.chat.data.AgentActivityState
import com.misatia.chat.data.AgentLifeEngine
import com.misatia.chat.data.AgentStateStore
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.MomentsStore
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.models.MarketPlugin

// AgentScreensKt's composables in the shape the recovered callers use (the caller's composer).

/**
 * app.chat.ui3.RoomScreenLambda's call (agent profile branch), ChatScreenContent kind 0's restart:
 * the profile page with the caller's composer. The eleven Function0 are the page's actions in the
 * route's order (chat, moments, life, star map, temporary chat, sessions, clear history, model
 * config, edit persona, voice settings, back). The page is the release list (ProfileLazyContent:
 * the header, the star map and life cards, the moments card, the action rows, the persona pack
 * card, 删除聊天记录) under a 个人名片 bar, with the clear and persona pack dialogs.
 */
fun AgentProfileScreen(
    agentId: String,
    agentName: String,
    onChat: Function0<*>,
    onOpenMoments: Function0<*>,
    onOpenLife: Function0<*>,
    onOpenStarMap: Function0<*>,
    onTempChat: Function0<*>,
    onOpenSessions: Function0<*>,
    onClearChatHistory: Function0<*>,
    onOpenModelConfig: Function0<*>,
    onEditPersona: Function0<*>,
    onOpenVoiceSettings: Function0<*>,
    onBack: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    // The remember calls below are keyed on agentId: a new id reloads the persona and restarts the
    // plugin, memory and activity states and the three effects, while the dialog flags and the
    // pack texts are not keyed and carry over.
    val content: @Composable () -> Unit = {
        val colors = astroColors()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val persona = remember(agentId) { PersonaStore.load(context, agentId) }
        val pluginState = remember(agentId) {
            // The state holds null when PersonaStore.load finds no persona; otherwise it holds a
            // card built from the persona's version, description and greeting.
            mutableStateOf(persona?.let {
                // The avatar depends only on the id: "liqinghan" gets "/avatars/liqinghan.jpg" and
                // any other id, for example "luna", gets "/logo.png".
                MarketPlugin(
                    id = agentId, name = agentName, version = it.version, kind = "agent-pack", tier = "free",
                    description = it.description, avatar = if (agentId == "liqinghan") "/avatars/liqinghan.jpg" else "/logo.png",
                    greeting = it.greeting,
                )
            })
        }
        val memories = remember(agentId) { mutableStateOf<Any>(emptyList<Any>()) }
        val life = remember(agentId) { mutableStateOf<Any>(AgentActivityState()) }
        LaunchedEffect(agentId) { MemoryStore.flow(context, agentId).collect { memories.value = it } }
        LaunchedEffect(agentId) { AgentStateStore.flow(context, agentId).collect { life.value = it } }
        LaunchedEffect(agentId) { AgentLifeEngine.ensureToday(context, agentId, agentName) }
        val latestPost = MomentsStore.flow(context).collectAsState(initial = emptyList()).value.firstOrNull { it.author == agentName }
        val showClearDialog = remember { mutableStateOf(false) }
        val packText = remember { mutableStateOf("") }
        val importText = remember { mutableStateOf("") }
        val showPackDialog = remember { mutableStateOf(false) }
        Column(Modifier.fillMaxSize().background(colors.background)) {
            // The top bar: a 44 dp back button, then the page title.
            Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // The value onBack returns is dropped; only its side effect counts.
                IconButton(onClick = { onBack() }, modifier = Modifier.size(44.dp)) {
                    // contentDescription is null, so accessibility services read no label for this
                    // button.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
                }
                // The title is fixed text; the agent's name appears only in the list and in the
                // clear dialog.
                Text("个人名片", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
            }
            // Generic casts are unchecked and erased at runtime, so the same state objects reach
            // ProfileLazyContent, and a row that sets showClearDialog or showPackDialog opens the
            // dialogs below. When no moment has this agent's name as author, the list gets an
            // empty MomentPost with time 0.
            LazyColumn(
                Modifier.fillMaxSize(), contentPadding = PaddingValues(start = 18.dp, end = 18.dp, bottom = 30.dp),
                content = ProfileLazyContent(
                    agentName, colors.isDark, colors, persona, agentId, onChat as () -> Unit, pluginState,
                    onOpenStarMap as () -> Unit, memories as MutableState<Unit>, onOpenLife as () -> Unit, life as MutableState<Unit>,
                    latestPost ?: MomentPost(0L, agentName, "", ""), onOpenMoments as () -> Unit,
                    onTempChat as () -> Unit, onOpenSessions as () -> Unit, onEditPersona as () -> Unit,
                    packText, importText, showPackDialog as MutableState<String>,
                    onOpenModelConfig as () -> Unit, onOpenVoiceSettings as () -> Unit, showClearDialog as MutableState<String>,
                ),
            )
        }
        if (showClearDialog.value) {
            // Confirming runs onClearChatHistory first, then clears the flag and shows the 已清空
            // toast; dismissing or tapping 取消 only clears the flag, so the history stays.
            AlertDialog(
                onDismissRequest = { showClearDialog.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        onClearChatHistory()
                        showClearDialog.value = false
                        Toast.makeText(context, "已清空", Toast.LENGTH_SHORT).show()
                    }) { Text("清空") }
                },
                dismissButton = { TextButton(onClick = { showClearDialog.value = false }) { Text("取消", color = colors.textSecondary) } },
                title = { Text("清空聊天记录") },
                text = { Text("确定清空与 $agentName 的全部聊天记录吗？", color = colors.textSecondary) },
            )
        }
        if (showPackDialog.value) {
            // The pack dialog: the persona's pack to copy, and a pack to paste and import
            // (InputBarLambda's button, which closes the dialog).
            AlertDialog(
                onDismissRequest = { showPackDialog.value = false },
                confirmButton = { InputBarLambda(1, context, scope, importText, showPackDialog)(currentComposer, 0) },
                dismissButton = {
                    TextButton(onClick = {
                        context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("agent-pack", packText.value))
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
                    }) { Text("复制") }
                },
                title = { Text("本地人设包") },
                text = {
                    Column {
                        // The preview is cut to six lines, while 复制 puts the whole of packText on
                        // the clipboard; packText starts empty, and only ProfileLazyContent gets
                        // it besides this dialog.
                        Text(packText.value, color = colors.textSecondary, maxLines = 6, style = MaterialTheme.typography.bodySmall)
                        // The pasted text is kept in importText, which is not cleared here and is
                        // remembered without a key, so it is still there the next time the dialog
                        // opens.
                        OutlinedTextField(importText.value, { importText.value = it }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text("粘贴人设 JSON") })
                    }
                },
            )
        }
    }
    // 0 (uncertain): the caller's flags describe its own arguments, not this lambda's.
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** ScreenScaffold with its content as a composable lambda object (SlotContent kind 0). */
fun ScreenScaffold(content: ComposableLambda, composer: Composer, changed: Int) {
    // The cast turns the ComposableLambda into a plain composable lambda, so this call picks the
    // other ScreenScaffold overload, the one without a Composer parameter.
    val body: @Composable () -> Unit = { ScreenScaffold(content as @Composable () -> Unit) }
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}

/** TextInputRow with the caller's composer (the persona editor's rows, SettingsActionLambda kinds 7-15). */
@JvmName("TextInputRowCall")
fun TextInputRow(label: String, value: String, onValueChange: Function1<*, *>, composer: Composer, changed: Int) {
    // Each edit hands the new string to onValueChange, and the field shows only the value the
    // caller passes in, so typing is seen only if the caller stores it and calls again.
    val body: @Composable () -> Unit = { TextInputRow(label, value) { (onValueChange as (String) -> Any?)(it) } }
    // 0 (uncertain): the row is drawn again with the current value whenever it recomposes.
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
