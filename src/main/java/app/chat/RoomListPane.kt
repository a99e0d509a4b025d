package app.chat

import app.agents.ui.components.BackTitleBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.backdrop.astroColors
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.RoomStore

/**
 * The group rooms (AI 群聊) as a list page: the stored rooms, each opened by its id through
 * [onSelect]; [onBack] leaves the page.
 */
@Composable
fun RoomListPane(onBack: () -> Unit, onSelect: (String) -> Unit) {
    val colors = astroColors()
    val context = LocalContext.current
    val rooms = remember { RoomStore.roomsFlow(context) }.collectAsState(initial = emptyList<AiRoom>()).value
    Column(Modifier.fillMaxSize().background(colors.background)) {
        BackTitleBar("群聊", onBack)
        if (rooms.isEmpty()) {
            Text("还没有群聊", color = colors.textSecondary, modifier = Modifier.padding(20.dp))
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(rooms, key = { it.id }) { room ->
                Column(
                    Modifier.fillMaxWidth().clickable { onSelect(room.id) }.padding(horizontal = 20.dp, vertical = 12.dp)
                ) {
                    Text(room.name, color = colors.textPrimary, style = MaterialTheme.typography.bodyLarge)
                    Text("${room.memberIds.size} 位成员", color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
