package app.chat.ui3

import android.content.Context
import app.route.RoomSettingsRoute
import com.misatia.chat.data.RoomStore
import kotlinx.coroutines.CoroutineScope

/** Renames the room (kind 0) or sets its note (other kinds). */
suspend fun updateRoom(kind: Int, ctx: Context, room: Any?, value: String) {
    when (kind) {
        // room must be a RoomSettingsRoute in both branches, and every kind other than 0 sets the
        // note.
        0 -> RoomStore.renameRoom(ctx, (room as RoomSettingsRoute).roomId, value)
        else -> RoomStore.setNote(ctx, (room as RoomSettingsRoute).roomId, value)
    }
}

/** ChatInputHandler's launched body: [updateRoom] of [kind] with the typed [value]. */
class RoomUpdateCoroutine(private val ctx: Context, private val room: Any?, private val value: String, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateRoom(kind, ctx, room, value)
}
