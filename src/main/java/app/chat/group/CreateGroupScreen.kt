package app.chat.group

import app.agents.ui.components.BackTitleBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.misatia.chat.data.AddedAgent

/**
 * The create-group page (创建群聊): an optional room name and the added agents to pick as members;
 * the button hands the name and the picked agents' ids to [onCreate] (RoomStore names a blank
 * name "AI 群聊").
 */
@Composable
fun CreateGroupPage(agents: List<AddedAgent>, onCreate: (String, List<String>) -> Unit, onBack: () -> Unit) {
    val colors = astroColors()
    val name = remember { mutableStateOf("") }
    val picked = remember { mutableStateListOf<String>() }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        BackTitleBar("创建群聊", onBack)
        Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            OutlinedTextField(
                value = name.value,
                onValueChange = { name.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("群聊名称（可留空）") },
                singleLine = true,
            )
            Spacer(Modifier.height(8.dp))
            LazyColumn(Modifier.weight(1f)) {
                items(agents, key = { it.id }) { agent ->
                    val checked = agent.id in picked
                    Row(
                        Modifier.fillMaxWidth().clickable { if (checked) picked.remove(agent.id) else picked.add(agent.id) }
                            .padding(vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Checkbox(checked = checked, onCheckedChange = { if (it) picked.add(agent.id) else picked.remove(agent.id) })
                        Text(agent.name, color = colors.textPrimary)
                    }
                }
            }
            Button(
                onClick = { onCreate(name.value, picked.toList()) },
                enabled = picked.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
            ) {
                Text("创建群聊")
            }
        }
    }
}

/**
 * The page in its compiled shape, as RoomListLambda calls it from outside a composable: the added
 * agents, the create callback (name, member ids) and the back action.
 */
fun CreateGroupScreen(agents: List<*>, onCreate: Function2<*, *, *>, onBack: Function0<*>, composer: Composer, changed: Int) {
    CreateGroupScreens.createGroupPage(agents, onCreate, onBack, composer, changed)
}
