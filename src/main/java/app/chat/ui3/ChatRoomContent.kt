/*
 * Renders one of two screens as a composable function object, choosing by the kind fixed by the
 * constructor used. Kind 0 shows the plugin detail screen for an AgentDetail route, and any other
 * kind shows the room info screen for a GroupInfoRoute. The argument passed to invoke is never
 * read. Each callback is created inside remember, so the screens receive the same action objects
 * across recompositions until a key changes. Because the shared agents state is read during
 * composition, updates to that list recompose the screen.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.chat.RoomInfoScreen
import app.chat.ui.AgentDetailScreen as PluginDetailScreen
import app.route.AgentDetail
import app.route.GroupInfoRoute
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.RoomStore
import kotlinx.coroutines.CoroutineScope

internal class ChatRoomContent private constructor(
    private val kind: Int,
    private val context: Context,
    private val route: Any,
    private val scope: CoroutineScope,
    private val navController: m1.t_2,
    private val agents: MutableState<List<AddedAgent>>,
) : @Composable (Any) -> Unit {

    /**
     * Sets kind 1, so it selects the room info branch. The cast of the state is unchecked, so
     * callers must pass a state that holds a List<AddedAgent>.
     */
    constructor(
        context: Context,
        route: Any,
        scope: CoroutineScope,
        navController: m1.t_2,
        agents: MutableState<*>,
    ) : this(1, context, route, scope, navController, agents as MutableState<List<AddedAgent>>)

    /**
     * Sets kind 0, the plugin detail branch. Its parameter order differs from the other
     * constructor, and that order alone picks the kind.
     */
    constructor(
        route: Any,
        scope: CoroutineScope,
        context: Context,
        agents: MutableState<*>,
        navController: m1.t_2,
    ) : this(0, context, route, scope, navController, agents as MutableState<List<AddedAgent>>)

    @Composable
    override fun invoke(argument: Any) {
        when (kind) {
            0 -> {
                // The route must be an AgentDetail, otherwise this cast throws ClassCastException.
                val detail = route as AgentDetail
                val plugin = detail.plugin
                // This is true when any added agent has the plugin's id. For example, agents with
                // ids [a, b] and plugin id b give true, and an empty list gives false.
                val added = agents.value.any { it.id == detail.plugin.id }
                val onAdd = remember(scope, context, route) { ScopeLaunchAction(scope, context, route, 0) }
                // There are no keys here, so the first navController stays captured for as long as
                // this composition slot lives.
                val onBack = remember { NavAction(navController, 0) }
                PluginDetailScreen(plugin, added, onAdd, onBack)
            }
            else -> {
                val groupInfo = route as GroupInfoRoute
                // The state is null until the flow first emits, so each value below has a
                // fallback.
                val roomState = RoomStore.roomFlow(context, groupInfo.roomId).collectAsState(initial = null)
                // Names of the members that are still among the added agents.
                val memberNames = (roomState.value?.memberIds ?: emptyList()).mapNotNull { memberId ->
                    agents.value.firstOrNull { it.id == memberId }?.name
                }
                // While the room is unloaded, the name comes from the route, the note is empty,
                // and both flags are false.
                val name = roomState.value?.name ?: groupInfo.roomName
                val note = roomState.value?.note ?: ""
                val muted = roomState.value?.muted ?: false
                val pinned = roomState.value?.pinned ?: false
                val onNameChange = remember(scope, context, route) { ScopeTextAction(scope, context, route, 0) }
                val onNoteChange = remember(scope, context, route) { ScopeTextAction(scope, context, route, 1) }
                // The toggle actions also receive the collected room state, keyed so they are
                // rebuilt if that state object changes.
                val onToggleMuted = remember(scope, context, route, roomState) {
                    RoomToggleAction(scope, context, route, roomState, 0)
                }
                val onTogglePinned = remember(scope, context, route, roomState) {
                    RoomToggleAction(scope, context, route, roomState, 1)
                }
                val onClear = remember(scope, context, route) { ScopeLaunchAction(scope, context, route, 1) }
                val onExit = remember(scope, context, route, navController) {
                    RoomExitAction(scope, context, route, navController)
                }
                val onBack = remember(navController) { NavAction(navController, 9) }
                RoomInfoScreen(
                    name,
                    note,
                    memberNames,
                    muted,
                    pinned,
                    onNameChange,
                    onNoteChange,
                    onToggleMuted,
                    onTogglePinned,
                    onClear,
                    onExit,
                    onBack,
                )
            }
        }
    }
}
