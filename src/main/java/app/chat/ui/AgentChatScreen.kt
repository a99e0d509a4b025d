/*
 * Shows one agent's session list and lets the user open, create, rename and delete sessions.
 * AgentChatScreen adapts a caller that passes its own composer to the AgentSessions composable.
 * AgentSessions collects the agent's sessions from SessionStore and hands them, with the rename
 * states, to ItemListContent, which builds the rows. It shows a name field while a session is held
 * in the renaming state. The rows and the field share the renaming and name states, and saving or
 * cancelling clears renaming, which hides the field.
 */
@file:Suppress("UNCHECKED_CAST")

package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import app.chat.ui5.ItemListContent
import com.misatia.chat.data.ChatSessionInfo
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.launch

/** The session list of one agent as ActionLambda calls it: with the caller's composer. */
fun AgentChatScreen(agentId: String, agentName: String, onOpenSession: (Any?) -> Any?, onBack: Function0<*>, composer: Composer, changed: Int) {
    // The composable lambda is cast to its compiled (Composer, Int) shape and called with the
    // caller's composer and 0, so changed is not passed on. The untyped callbacks are wrapped in
    // the typed ones AgentSessions takes.
    val content: @Composable () -> Unit = { AgentSessions(agentId, agentName, { onOpenSession(it) }) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/**
 * The agent's local sessions (SessionStore, "多会话"): the first commit's rows (ItemListContent kind
 * 0: a tap opens that session's chat; 重命名 opens the name field; 删除), "新建会话" creates one and
 * opens it.
 */
@Composable
fun AgentSessions(agentId: String, agentName: String, onOpenSession: (String) -> Unit, onBack: () -> Unit) {
    val colors = astroColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keying remember on agentId builds a new flow only when the agent changes. Until the flow
    // emits, the list is empty, so no rows show.
    val sessions by remember(agentId) { SessionStore.sessionListFlow(context, agentId) }.collectAsState(initial = emptyList())
    // The session being renamed (ChatSessionInfo) and the name typed for it.
    val renaming = remember { mutableStateOf<Any?>(null) }
    // Both rename states are untyped because ItemListContent takes them that way. The field casts
    // them back to ChatSessionInfo and String.
    val name = remember { mutableStateOf<Any?>("") }
    // ItemListContent gets the store's inputs (scope, context, agent id) and both rename states,
    // so its rows can act on a session themselves. A row's tap is mapped from the session to its
    // id for onOpenSession.
    val rows = ItemListContent(sessions, colors, { it: Any? -> onOpenSession((it as ChatSessionInfo).id) }, agentName, scope, context, agentId, renaming, name)
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding().padding(horizontal = 18.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
            }
            // weight(1f) lets the title take the width left by the back button and 新建会话.
            Text("$agentName 的会话", Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
            // Creation runs in the composition's scope. The new session opens by its id as soon as
            // createSession returns.
            TextButton(onClick = { scope.launch { onOpenSession(SessionStore.createSession(context, agentId).id) } }) {
                Text("新建会话", color = colors.accent)
            }
        }
        // 重命名 opens the name field over the list; a blank name is kept from the session (SessionStore).
        val session = renaming.value as ChatSessionInfo?
        if (session != null) Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(name.value as String, { name.value = it }, Modifier.weight(1f), singleLine = true)
            // The save is launched, and renaming is cleared without waiting for it, so the field
            // hides at once. The session was captured before the launch, so the save keeps its id.
            TextButton(onClick = {
                scope.launch { SessionStore.renameSession(context, agentId, session.id, name.value as String) }
                renaming.value = null
            }) { Text("保存", color = colors.accent) }
            TextButton(onClick = { renaming.value = null }) { Text("取消", color = colors.textSecondary) }
        }
        LazyColumn(contentPadding = PaddingValues(bottom = 36.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Rows are keyed by session id, so each row's state stays with its session when the
            // list changes. Each slot calls the rows object with its index, which must index the
            // same list that rows.items holds.
            itemsIndexed(rows.items, key = { _, session -> (session as ChatSessionInfo).id }) { index, _ -> rows.invoke(this, index, currentComposer, 0) }
        }
    }
}
