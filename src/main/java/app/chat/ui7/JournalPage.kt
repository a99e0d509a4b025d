@file:Suppress("UNCHECKED_CAST")

package app.chat.ui7

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.agents.ui.ChatItemRenderer
import app.chat.theme.astroColors
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.JournalEntry
import com.misatia.chat.data.JournalStore
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore

/**
 * The journal: the agents, each row opening its journal (AddedAgentItem → ActionHandler); the
 * picked agent's entries, each deletable (ChatItemRenderer); 写一条 (AgentDetailLambda's mode 1: a text and a section, saved by
 * GarneRioLambda's 保存) and 从记忆导入 (AgentDetailLambda's mode 0: the agent's memory stars to tick, copied by
 * GarneRioLambda's 导入).
 */
@Composable
fun JournalPage(onBack: () -> Unit) {
    val colors = astroColors()
    val context = LocalContext.current
    val agents = AgentStore.flow(context).collectAsState(initial = emptyList()).value
    val agentId = remember { mutableStateOf<String?>(null) }
    val agentName = remember { mutableStateOf<String?>(null) }
    val entries = remember { mutableStateOf<List<JournalEntry>>(emptyList()) }
    val stars = remember { mutableStateOf<List<MemoryStar>>(arrayListOf()) }
    val picked = remember { mutableStateOf<Map<String, Boolean>>(emptyMap()) }
    val showImport = remember { mutableStateOf(false) }
    val showWrite = remember { mutableStateOf(false) }
    val section = remember { mutableStateOf(JournalStore.SECTIONS.first()) }
    val draft = remember { mutableStateOf("") }
    LaunchedEffect(agentId.value) {
        stars.value = agentId.value?.let { ArrayList(MemoryStore.list(context, it)) } ?: arrayListOf()
    }
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { if (agentId.value != null) agentId.value = null else onBack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.text)
            }
            Text(
                agentName.value?.takeIf { agentId.value != null }?.let { "$it 的手帐" } ?: "手帐",
                Modifier.weight(1f), color = colors.text, style = MaterialTheme.typography.titleMedium,
            )
            if (agentId.value != null) {
                TextButton(onClick = {
                    draft.value = ""
                    showWrite.value = true
                }) { Text("写一条", color = colors.accent) }
                TextButton(onClick = {
                    picked.value = emptyMap()
                    showImport.value = true
                }) { Text("从记忆导入", color = colors.accent) }
            }
        }
        val listPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 36.dp)
        if (agentId.value == null) {
            if (agents.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("还没有智能体", color = colors.textSecondary) }
            } else {
                LazyColumn(contentPadding = listPadding, verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    items(agents.size, itemContent = ComposableLambdaImpl(802480018, true, AddedAgentItem(agents, colors, entries, context, agentId, agentName)))
                }
            }
        } else if (entries.value.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("还没有手帐，点右上角「写一条」或「从记忆导入」", color = colors.textSecondary)
            }
        } else {
            LazyColumn(contentPadding = listPadding, verticalArrangement = Arrangement.spacedBy(10.dp)) {
                val rows = ChatItemRenderer(entries.value, colors, context, entries, agentId)
                items(rows.items.size) { rows(this, it) }
            }
        }
    }
    if (showImport.value && agentId.value != null) {
        AlertDialog(
            onDismissRequest = { showImport.value = false },
            confirmButton = GarneRioLambda(entries, picked, stars, context, agentId, showImport) as @Composable () -> Unit,
            dismissButton = { TextButton(onClick = { showImport.value = false }) { Text("取消") } },
            title = { Text("从记忆导入") },
            text = AgentDetailLambda(0, colors, stars, picked) as @Composable () -> Unit,
        )
    }
    if (showWrite.value && agentId.value != null) {
        AlertDialog(
            onDismissRequest = { showWrite.value = false },
            confirmButton = GarneRioLambda(context, entries, draft, agentId, section, showWrite) as @Composable () -> Unit,
            dismissButton = { TextButton(onClick = { showWrite.value = false }) { Text("取消") } },
            title = { Text("写一条") },
            text = AgentDetailLambda(draft, section, colors) as @Composable () -> Unit,
        )
    }
}
