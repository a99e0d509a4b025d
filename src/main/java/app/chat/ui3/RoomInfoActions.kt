package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.State
import app.route.GroupInfoRoute
import app.route.RoomChatRoute
import app.route.RoomInfoRoute
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.RoomStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The callbacks ChatRoomContent hands to the plugin detail and group info screens.

/** Back (and the other pops) take the back stack and a kind, as ListActionAppender does. */
typealias NavAction = ListActionAppender

/**
 * The plugin detail's add (kind 0) and the group info's clear (any other kind): PermissionRequestAction
 * (ChatSuspendLambda kind 4 and SpeechTask kind 5 on the route).
 */
@Suppress("UNCHECKED_CAST")
internal fun ScopeLaunchAction(scope: CoroutineScope, context: Context, route: Any, kind: Int) =
    PermissionRequestAction(scope, context, route, kind) as () -> Unit

/** The group info page's name and note fields (kind 0 renames, any other sets the note): ChatInputHandler. */
internal fun ScopeTextAction(scope: CoroutineScope, context: Context, route: Any, kind: Int) = ChatInputHandler(kind, scope, context, route)

/** Kind 0 flips the group's muted flag, any other kind its pinned flag, from the shown room. */
class RoomToggleAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val route: Any,
    private val roomState: State<AiRoom?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val roomId = (route as GroupInfoRoute).roomId
        val room = roomState.value
        when (kind) {
            0 -> scope.launch { RoomStore.setMuted(context, roomId, !(room?.muted ?: false)) }
            else -> scope.launch { RoomStore.setPinned(context, roomId, !(room?.pinned ?: false)) }
        }
    }
}

/** Leaves the group: deletes the room and takes its pages off the back stack. */
class RoomExitAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val route: Any,
    private val backStack: m1.t_2,
) : () -> Unit {
    override fun invoke() {
        val roomId = (route as GroupInfoRoute).roomId
        scope.launch { RoomStore.deleteRoom(context, roomId) }
        // The root entry stays even if it belonged to the room.
        val pages = backStack.drop(1).filter {
            (it is GroupInfoRoute && it.roomId == roomId) || (it is RoomChatRoute && it.roomId == roomId) ||
                (it is RoomInfoRoute && it.roomId == roomId)
        }
        backStack.removeAll(pages)
    }
}
