@file:Suppress("FunctionName", "UNCHECKED_CAST")
@file:OptIn(ExperimentalFoundationApi::class)

package app.chat.rooms

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.backdrop.AstroColors
import app.chat.home.PinnedFirstComparator
import app.chat.home.TimestampComparator
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.HomePrefs
import com.misatia.chat.data.models.ChatRecord

/**
 * The home list of chats, composed with the caller's composer (HomeScreenContent variant 0).
 *
 * - [names]: the agents' names, one chat row each; [lastRecords] maps a name to its newest
 *   ChatRecord (the row's preview and time); [prefs] maps a name to its HomePrefs.
 * - [rooms]: the group rooms (AiRoom), listed first; [roomPreviews] maps a room id to its newest
 *   line ("群聊已创建" without one).
 * - [onOpen] (name) opens a chat, [onOpenRoom] (room id) a room; [onFirstNav] and [onSecondNav]
 *   are the header's two buttons; [onTogglePin], [onToggleRead] and [onDelete] (name) are a row's
 *   long-press actions.
 *
 * Rooms and chats are ordered pinned first; chats then newest first.
 */
fun RoomListScreen(
    names: Set<*>,
    lastRecords: Map<*, *>,
    prefs: Map<*, *>,
    rooms: List<*>,
    roomPreviews: Map<*, *>,
    onOpen: Function1<*, *>,
    onOpenRoom: Function1<*, *>,
    onFirstNav: Function0<*>,
    onSecondNav: Function0<*>,
    onTogglePin: Function1<*, *>,
    onToggleRead: Function1<*, *>,
    onDelete: Function1<*, *>,
    composer: Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) {
    val content: @Composable () -> Unit = {
        RoomList(
            names, lastRecords, prefs, rooms, roomPreviews,
            onOpen as (Any?) -> Any?, onOpenRoom as (Any?) -> Any?, onFirstNav, onSecondNav,
            onTogglePin as (Any?) -> Any?, onToggleRead as (Any?) -> Any?, onDelete as (Any?) -> Any?,
        )
    }
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
private fun RoomList(
    names: Set<*>,
    lastRecords: Map<*, *>,
    prefs: Map<*, *>,
    rooms: List<*>,
    roomPreviews: Map<*, *>,
    onOpen: (Any?) -> Any?,
    onOpenRoom: (Any?) -> Any?,
    onFirstNav: Function0<*>,
    onSecondNav: Function0<*>,
    onTogglePin: (Any?) -> Any?,
    onToggleRead: (Any?) -> Any?,
    onDelete: (Any?) -> Any?,
) {
    val colors = AstroColors.current()
    val prefsOf = { name: String -> prefs[name] as HomePrefs? ?: HomePrefs() }
    val sortedRooms = (rooms as List<AiRoom>).sortedWith(PinnedFirstComparator() as Comparator<AiRoom>)
    val pinnedFirst = Comparator<String> { a, b -> prefsOf(b).pinned.compareTo(prefsOf(a).pinned) }
    val sortedNames = (names as Set<String>).sortedWith(TimestampComparator(pinnedFirst, lastRecords) as Comparator<String>)
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(start = 20.dp, end = 8.dp, top = 12.dp, bottom = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("消息", color = colors.textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.weight(1f))
            TextButton(onClick = { onFirstNav() }) { Text("设置", color = colors.accent) }
            TextButton(onClick = { onSecondNav() }) { Text("我的", color = colors.accent) }
        }
        if (sortedRooms.isEmpty() && sortedNames.isEmpty()) {
            Text(
                "还没有聊天",
                Modifier.fillMaxWidth().padding(32.dp),
                color = colors.textTertiary,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(sortedRooms, key = { "room:" + it.id }) { room ->
                ListRow(
                    title = room.name,
                    preview = roomPreviews[room.id] as String? ?: "群聊已创建",
                    time = "",
                    pinned = room.pinned,
                    unread = false,
                    unreadCount = 0,
                    onClick = { onOpenRoom(room.id) },
                    menu = null,
                )
            }
            items(sortedNames, key = { "chat:$it" }) { name ->
                val rowPrefs = prefsOf(name)
                val last = lastRecords[name] as ChatRecord?
                ListRow(
                    title = name,
                    preview = last?.content ?: "打个招呼吧",
                    time = last?.time ?: "—",
                    pinned = rowPrefs.pinned,
                    unread = rowPrefs.unread,
                    unreadCount = rowPrefs.unreadCount,
                    onClick = { onOpen(name) },
                    menu = listOf(
                        (if (rowPrefs.pinned) "取消置顶" else "置顶") to { onTogglePin(name) },
                        (if (rowPrefs.unread) "标为已读" else "标为未读") to { onToggleRead(name) },
                        "删除" to { onDelete(name) },
                    ),
                )
            }
        }
    }
}

/** One row: title, preview line and time; a badge with the unread count (a dot when only marked unread). */
@Composable
private fun ListRow(
    title: String,
    preview: String,
    time: String,
    pinned: Boolean,
    unread: Boolean,
    unreadCount: Int,
    onClick: () -> Unit,
    menu: List<Pair<String, () -> Any?>>?,
) {
    val colors = AstroColors.current()
    var menuOpen by remember { mutableStateOf(false) }
    Box {
        Row(
            Modifier
                .fillMaxWidth()
                .background(if (pinned) colors.surfaceVariant else colors.background)
                .combinedClickable(onClick = onClick, onLongClick = { if (menu != null) menuOpen = true })
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(Modifier.weight(1f)) {
                Text(title, color = colors.textPrimary, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(preview, color = colors.textSecondary, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Spacer(Modifier.width(8.dp))
            Column(horizontalAlignment = Alignment.End) {
                Text(time, color = colors.textTertiary, style = MaterialTheme.typography.labelSmall)
                if (unreadCount > 0) {
                    Text(
                        if (unreadCount > 99) "99+" else unreadCount.toString(),
                        Modifier.background(colors.danger, CircleShape).padding(horizontal = 6.dp),
                        color = colors.onAccent,
                        style = MaterialTheme.typography.labelSmall,
                    )
                } else if (unread) {
                    Box(Modifier.padding(top = 4.dp).size(8.dp).background(colors.danger, CircleShape))
                }
            }
        }
        if (menu != null) {
            DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                for ((label, action) in menu) {
                    DropdownMenuItem(text = { Text(label) }, onClick = { menuOpen = false; action() })
                }
            }
        }
    }
}
