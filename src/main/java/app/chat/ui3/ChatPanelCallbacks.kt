package app.chat.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.route.ChatRoute
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AiRoom

/**
 * ChatPanelContent's room pick: OpenRoomCallback on the back stack and the rooms state (a
 * MutableState holding List<AiRoom>), under the shell's state types.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun ControllerStateAction(backStack: m1.t_2, rooms: MutableState<*>): OpenRoomCallback =
    OpenRoomCallback(backStack as SnapshotStateList<Any>, rooms as MutableState<List<AiRoom>>)

/** ChatPanelContent's agent pick (kind 0): opens the chat with the picked AddedAgent. */
class ControllerArgAction(val backStack: m1.t_2, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val agent = value as AddedAgent
        backStack.add(ChatRoute(agent.id, agent.name))
    }
}
