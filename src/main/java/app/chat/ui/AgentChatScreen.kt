@file:Suppress("UNCHECKED_CAST")

package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The session list of one agent as ActionLambda calls it: with the caller's composer. */
fun AgentChatScreen(agentId: String, agentName: String, onOpenSession: (Any?) -> Any?, onBack: Function0<*>, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { AgentSessions(agentId, agentName, { onOpenSession(it) }) { onBack() } }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
}

/**
 * The agent's local sessions (SessionStore, "多会话": new, switch, delete): a tap opens that
 * session's chat, "新建会话" creates one and opens it.
 */
@Composable
fun AgentSessions(agentId: String, agentName: String, onOpenSession: (String) -> Unit, onBack: () -> Unit) {
    val colors = astroColors()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sessions by remember(agentId) { SessionStore.sessionListFlow(context, agentId) }.collectAsState(initial = emptyList())
    val format = remember { SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()) }
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding().padding(horizontal = 18.dp)) {
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
            }
            Text("$agentName 的会话", Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
            TextButton(onClick = { scope.launch { onOpenSession(SessionStore.createSession(context, agentId).id) } }) {
                Text("新建会话", color = colors.accent)
            }
        }
        LazyColumn(contentPadding = PaddingValues(bottom = 36.dp)) {
            items(sessions, key = { it.id }) { session ->
                Row(Modifier.fillMaxWidth().clickable { onOpenSession(session.id) }.padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(session.name, color = colors.textPrimary)
                        if (session.updatedAt > 0L) Text(format.format(Date(session.updatedAt)), color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
                    }
                    TextButton(onClick = { scope.launch { SessionStore.deleteSession(context, agentId, session.id) } }) { Text("删除", color = colors.danger) }
                }
            }
        }
    }
}
