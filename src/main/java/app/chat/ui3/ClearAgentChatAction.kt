package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.route.AgentProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The agent profile's "clear chat history", as app.chat.ui3.VoiceAgentCoroutine's case 0 has it:
 * drops the agent's cached messages (the cache keys start with "<agentId>::"), then clears the
 * stored sessions, the agent's entry in [unreadState]'s map and its unread mark
 * (ChatStateEffect's clearing branch). Kept apart because VoiceAgentCoroutine's other cases need
 * classes the tree does not hold yet.
 */
class ClearAgentChatAction(
    val chatCache: Any?,
    val scope: Any?,
    val route: Any?,
    val context: Any?,
    val unreadState: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val cache = chatCache as SnapshotStateMap<Any?, Any?>
        // The trailing "::" keeps agent "a1" from matching keys of agent "a10" such as "a10::x";
        // keys are collected first, so the map is not changed while its keys are iterated.
        val prefix = (route as AgentProfile).agentId + "::"
        cache.keys.filter { (it as String).startsWith(prefix) }.forEach { cache.remove(it) }
        val effect = ChatStateEffect(4, context as Context, unreadState as MutableState<Any?>, route)
        (scope as CoroutineScope).launch { effect() }
    }
}
