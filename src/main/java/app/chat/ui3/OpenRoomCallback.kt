/*
 * Opens a room chat by replacing the list's last entry with a RoomChatRoute for the given room id.
 * The title is the matching room's name from roomsState, or a fixed fallback title when no room
 * matches.
 */
package app.chat.ui3

import com.misatia.chat.MainActivity
import com.misatia.chat.data.AiRoom
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.route.RoomChatRoute

class OpenRoomCallback(
    val list: SnapshotStateList<Any>,
    val roomsState: MutableState<List<AiRoom>>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        var z = MainActivity.z
        val roomId = requireNotNull((p1 as String));
        val room = roomsState.value.find { it.id == roomId }
        // On an empty list this throws NoSuchElementException, and nothing is added.
        list.removeLast()
        list.add(RoomChatRoute(roomId, room?.name ?: "AI 群聊"))
    }
}
