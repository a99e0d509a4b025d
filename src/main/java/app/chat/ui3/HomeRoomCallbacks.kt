@file:Suppress("FunctionName", "UNCHECKED_CAST")

package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.route.ChatRoute
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.SessionStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The home list's callbacks. Each takes the name a row shows; keyOf maps it to the agent id that
// the stores key their data by.

/**
 * Opens the chat with the agent a row shows (kind 0, the only one built): pushes its ChatRoute
 * and marks the agent read, with no unread messages left.
 */
class RoomListCallback(
    val keyOf: (String) -> Any?,
    val scope: CoroutineScope,
    val backStack: SnapshotStateList<Any?>,
    val context: Context,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(name: String) {
        val agentId = keyOf(name) as String
        backStack.add(ChatRoute(agentId, name))
        scope.launch {
            HomeStore.setUnread(context, agentId, false)
            HomeStore.setUnreadCount(context, agentId, 0)
        }
    }
}

/**
 * Deletes a row's conversation: clears the agent's stored sessions, drops its records from the
 * map in [recordsState] (agent id to records; a null map stays null) and clears its unread mark.
 */
class RoomStateCallback(
    val keyOf: (String) -> Any?,
    val scope: CoroutineScope,
    val context: Context,
    val recordsState: MutableState<*>,
) : (String) -> Unit {
    override fun invoke(name: String) {
        val agentId = keyOf(name) as String
        scope.launch {
            SessionStore.clear(context, agentId)
            val records = recordsState.value as Map<*, *>?
            (recordsState as MutableState<Any?>).value = records?.filterKeys { it != agentId }
            HomeStore.setUnread(context, agentId, false)
        }
    }
}

/** The home list's pin (tag 0) and unread (tag 1) toggles: HomePrefsFlagLambda over keyOf. */
fun RoomPrefsCallback(
    keyOf: (String) -> Any?,
    scope: CoroutineScope,
    prefsState: State<*>,
    context: Context,
    tag: Int,
): HomePrefsFlagLambda = HomePrefsFlagLambda({ keyOf(it) as String }, scope, prefsState, context, tag)

/**
 * HomePrefsFlagLambda's name for RoomStateCoroutine: stores the opposite of [current] as the
 * agent's pinned (kind 0) or unread (kind 1) flag. The continuation slot is unused.
 */
internal fun UpdateHomePrefFlag(
    context: Context,
    agentId: String,
    current: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = RoomStateCoroutine(context, agentId, current, kind)
