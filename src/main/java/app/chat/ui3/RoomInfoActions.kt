package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.State
import app.route.AgentDetail
import app.route.GroupInfoRoute
import app.route.RoomChatRoute
import app.route.RoomInfoRoute
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.RoomStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The callbacks ChatRoomContent hands to the plugin detail and group info screens.

/** Back (and the other pops) take the back stack and a kind, as ListActionAppender does. */
typealias NavAction = ListActionAppender

/**
 * Kind 0 adds the detail's plugin to the added agents (under the plugin's id, which is what the
 * detail screen checks); any other kind clears the group's messages.
 */
class ScopeLaunchAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val route: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val plugin = (route as AgentDetail).plugin
                scope.launch { AgentStore.add(context, AddedAgent(plugin.id, plugin.name)) }
            }
            else -> {
                val roomId = (route as GroupInfoRoute).roomId
                scope.launch { RoomStore.clearMessages(context, roomId) }
            }
        }
    }
}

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
