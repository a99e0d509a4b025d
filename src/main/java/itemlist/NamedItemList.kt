package itemlist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import app.route.ChatRoute

/**
 * ChatScreenLambda's list page: three entry rows ([onFirst], [onSecond], [onThird] push their
 * pages), the chats in [items] (each with a clear button, [onItem]), and a name field whose add
 * button hands the trimmed name to [onAdd].
 */
@Composable
fun NamedItemList(
    items: List<ChatRoute>,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    onThird: () -> Unit,
    onAdd: (String) -> Unit,
    onItem: (ChatRoute) -> Unit,
) {
    val colors = astroColors()
    var name by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding().padding(horizontal = 18.dp)) {
        EntryRow("动态", onFirst)
        EntryRow("聊天背景", onSecond)
        EntryRow("表情包", onThird)
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            items(items) { route ->
                Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(route.agentName, modifier = Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.bodyLarge)
                    IconButton(onClick = { onItem(route) }) {
                        Icon(Icons.Filled.Delete, contentDescription = "清空", tint = colors.textMuted)
                    }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = name,
                onValueChange = { name = it },
                modifier = Modifier.weight(1f),
                label = { Text("名字") },
                singleLine = true,
            )
            TextButton(
                onClick = {
                    onAdd(name.trim())
                    name = ""
                },
                enabled = name.isNotBlank(),
            ) {
                Text("添加")
            }
        }
    }
}

@Composable
private fun EntryRow(title: String, onClick: () -> Unit) {
    val colors = astroColors()
    Text(
        title,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        color = colors.textPrimary,
        style = MaterialTheme.typography.bodyLarge,
    )
}
