/*
 * The group's info page. It holds no state but the two edit fields and reports every action
 * through its callbacks. Saving the name or note only calls onNameChange or onNoteChange. When the
 * caller stores the value and passes it back, the remember keys reset the matching field. The
 * switches likewise show whatever muted and pinned the caller passes.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors

/**
 * The group's info page: name and note (each saved with its button), the members, the muted and
 * pinned switches, clearing the messages and leaving the group.
 */
@Composable
fun RoomInfoScreen(
    name: String,
    note: String,
    memberNames: List<String>,
    muted: Boolean,
    pinned: Boolean,
    onNameChange: (String) -> Unit,
    onNoteChange: (String) -> Unit,
    onToggleMuted: () -> Unit,
    onTogglePinned: () -> Unit,
    onClear: () -> Unit,
    onExit: () -> Unit,
    onBack: () -> Unit,
) {
    val colors = astroColors()
    // The fields start from the stored values and follow them when they change.
    var nameInput by remember(name) { mutableStateOf(name) }
    // Same reset for the note: a new stored note replaces any unsaved edit.
    var noteInput by remember(note) { mutableStateOf(note) }
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
            }
            Text("群聊信息", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
        }
        // weight plus verticalScroll scrolls the body within the height left below the top bar.
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text("群成员（${memberNames.size}）", color = colors.textSecondary, style = MaterialTheme.typography.labelMedium)
            // An empty member list shows a placeholder instead of an empty line.
            Text(
                if (memberNames.isEmpty()) "暂无成员" else memberNames.joinToString("、"),
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
            )
            OutlinedTextField(
                value = nameInput,
                onValueChange = { nameInput = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("群聊名称") },
                singleLine = true,
            )
            // The button is enabled only when the trimmed input differs from the stored name, e.g.
            // name "A" and input "A " leaves it off. A blank input enables it but the click does
            // nothing, so the name can't be cleared.
            TextButton(onClick = { if (nameInput.isNotBlank()) onNameChange(nameInput.trim()) }, enabled = nameInput.trim() != name) {
                Text("保存名称")
            }
            OutlinedTextField(
                value = noteInput,
                onValueChange = { noteInput = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("群备注") },
            )
            // Unlike the name, a blank note can be saved, which clears it.
            TextButton(onClick = { onNoteChange(noteInput.trim()) }, enabled = noteInput.trim() != note) {
                Text("保存备注")
            }
            SwitchRow("消息免打扰", muted, onToggleMuted)
            SwitchRow("置顶聊天", pinned, onTogglePinned)
            Spacer(Modifier.height(6.dp))
            // Clearing and leaving call their callbacks straight away. No confirmation is asked
            // for on this page.
            Text(
                "清空聊天记录",
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClear).padding(vertical = 12.dp),
                color = colors.textPrimary,
                style = MaterialTheme.typography.bodyLarge,
            )
            Text(
                "退出群聊",
                modifier = Modifier.fillMaxWidth().clickable(onClick = onExit).padding(vertical = 12.dp),
                color = colors.error,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

/**
 * Both a tap on the row and the Switch call onToggle. The switch only moves once the caller passes
 * the new checked value back.
 */
@Composable
private fun SwitchRow(title: String, checked: Boolean, onToggle: () -> Unit) {
    val colors = astroColors()
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, modifier = Modifier.weight(1f), color = colors.textPrimary, style = MaterialTheme.typography.bodyLarge)
        Switch(checked = checked, onCheckedChange = { onToggle() })
    }
}
