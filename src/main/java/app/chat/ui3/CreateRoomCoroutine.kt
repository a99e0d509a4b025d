package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.route.RoomChatRoute
import com.misatia.chat.data.RoomStore

/** Creates a room and puts its chat in place of the top back-stack entry. */
suspend fun createRoomCoroutine(ctx: Context, name: String, members: List<String>, nav: SnapshotStateList<Any>) {
    // The room is created before the stack is touched, so the stack stays unchanged if createRoom
    // throws.
    val created = RoomStore.createRoom(ctx, name, members)
    // nav must not be empty, or removeLast throws.
    nav.removeLast()
    nav.add(RoomChatRoute(created.id, created.name))
}
