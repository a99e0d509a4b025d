/*
 * Two views of a group room's chat. The composable GroupChatScreen lays out a header, a message
 * list and an input row. It keeps only the typed text as its own state; messages, busy and every
 * action come from the caller. The second, non-composable overload takes untyped lambdas and a
 * Composer. It wraps them into the composable and runs it with the caller's composer and changed
 * flags.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.misatia.chat.data.RoomMessage

/**
 * The group room's chat: the room name with its members, the messages (RoomStore's, oldest first)
 * and the input. Sending hands the text to [onSend], which stores it and lets the room's agents
 * reply through RoomChatEngine; while [busy] the send button is off.
 */
@Composable
fun GroupChatScreen(
    name: String,
    note: String,
    memberNames: List<String>,
    messages: List<RoomMessage>,
    busy: Boolean,
    onSend: (String) -> Unit,
    onOpenInfo: () -> Unit,
    onBack: () -> Unit,
) {
    val colors = astroColors()
    // A plain remember, so the draft text survives recomposition but is lost when the screen
    // leaves composition.
    var input by remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    // New messages scroll the list to the latest one.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1) }
    // The background comes before the paddings so it also fills behind the status bar. imePadding
    // lifts the whole column, input row included, above the keyboard.
    Column(Modifier.fillMaxSize().background(colors.background).statusBarsPadding().imePadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = colors.textPrimary)
            }
            Column(Modifier.weight(1f)) {
                // The title carries the member count, e.g. name "Team" with three members reads
                // "Team（3）".
                Text("$name（${memberNames.size}）", color = colors.textPrimary, style = MaterialTheme.typography.titleMedium)
                // A non-blank note takes the subtitle's place. With an empty note and members
                // ["A", "B"] it reads "A、B". With neither, no subtitle line is drawn.
                val subtitle = if (note.isNotBlank()) note else memberNames.joinToString("、")
                if (subtitle.isNotBlank()) {
                    Text(subtitle, color = colors.textSecondary, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                }
            }
            IconButton(onClick = onOpenInfo) {
                Icon(Icons.Filled.MoreVert, contentDescription = "群聊信息", tint = colors.textPrimary)
            }
        }
        // weight(1f) gives the list all height the header and input row leave, keeping the input
        // pinned to the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth().padding(horizontal = 12.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows are keyed by message id, so ids must be unique in the list. LazyColumn rejects
            // duplicate keys.
            items(messages, key = { it.id }) { message -> RoomMessageRow(message) }
        }
        if (busy) {
            Text("成员正在回复…", modifier = Modifier.padding(horizontal = 16.dp), color = colors.textTertiary, style = MaterialTheme.typography.labelSmall)
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = input,
                onValueChange = { input = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("发消息…") },
                maxLines = 4,
            )
            // The text is trimmed before onSend and the field is cleared at once, whatever the
            // caller then does with it. The enabled check means blank or whitespace-only text
            // can't be sent, nor anything while busy.
            TextButton(
                onClick = { onSend(input.trim()); input = "" },
                enabled = !busy && input.isNotBlank(),
                modifier = Modifier.padding(start = 8.dp),
            ) { Text("发送") }
        }
    }
}

@Composable
private fun RoomMessageRow(message: RoomMessage) {
    val colors = astroColors()
    // Messages whose role is "user" sit on the right in the accentSoft bubble without a sender
    // name. Every other role sits on the left, under its senderName.
    val mine = message.role == "user"
    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (mine) Alignment.End else Alignment.Start) {
        if (!mine) Text(message.senderName, color = colors.textSecondary, style = MaterialTheme.typography.labelSmall)
        Text(
            message.content,
            modifier = Modifier
                .background(if (mine) colors.accentSoft else colors.surface, RoundedCornerShape(12.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            color = colors.textPrimary,
            style = MaterialTheme.typography.bodyMedium,
        )
        // The time is shown as the stored string, without any formatting here.
        Text(message.time, color = colors.textTertiary, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * RoomScreenLambda's call: the group chat with the caller's composer. onSend takes the typed text;
 * onSendVoice takes a voice message (audio path, duration, transcript, raw text) and is kept for
 * the voice input, which this screen does not offer yet; onOpenInfo opens the room's info page and
 * onBack leaves the room.
 */
fun GroupChatScreen(
    name: String,
    note: String,
    memberNames: List<*>,
    messages: List<*>,
    busy: Boolean,
    onSend: Function1<*, *>,
    onSendVoice: Function4<*, *, *, *, *>,
    onOpenInfo: Function0<*>,
    onBack: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    // This cast works only because a compiled composable lambda takes (Composer, Int) as its
    // trailing parameters. onSendVoice is accepted but not passed on.
    val content: @Composable () -> Unit = {
        GroupChatScreen(
            name, note, memberNames as List<String>, messages as List<RoomMessage>, busy,
            { (onSend as (Any?) -> Any?)(it) }, { onOpenInfo() }, { onBack() },
        )
    }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
