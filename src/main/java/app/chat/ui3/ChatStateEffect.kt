/*
 * Runs one of five chat state effects as a suspend block, chosen by the captured index: 0
 * schedules chats, daily moment posts and voice profiles for the agent list in the state; 1
 * sanitizes AI comments; 2 and 3 toggle a group room's muted or pinned flag; any other index
 * clears an agent's session and unread mark. What the state and route hold depends on the index.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.route.AgentProfile
import app.route.GroupInfoRoute
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentChatEngine
import com.misatia.chat.data.AgentMomentsEngine
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.HomeStore
import com.misatia.chat.data.MomentsStore
import com.misatia.chat.data.RoomStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.VoiceAgent
import com.misatia.chat.data.VoiceProfileStore

@Suppress("UNCHECKED_CAST")
class ChatStateEffect(private val spilledCaptureIndex: Int, private val context: Context, private val spilledAddedSnapshot: MutableState<Any?>, private val spilledExpandedId: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form VoiceAgentLaunch and VoiceAgentCoroutine launch it in: the route second, the state third, the index last. */
    constructor(context: Context, expandedId: Any?, state: MutableState<*>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, index: Int) :
        this(index, context, state as MutableState<Any?>, expandedId)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() = when (spilledCaptureIndex) {
        0 -> run {
            // Each of the three steps has its own try, so one failing does not stop the next.
            try {
                AgentChatEngine.scheduleAll(context, (spilledAddedSnapshot.value as List<AddedAgent>))
            } catch (e: Throwable) {
            }
            try {
                AgentMomentsEngine.scheduleDailyPosts(context, (spilledAddedSnapshot.value as List<AddedAgent>))
            } catch (e: Throwable) {
            }
            try {
                VoiceProfileStore.ensureAll(context, (spilledAddedSnapshot.value as List<AddedAgent>).map { VoiceAgent(it.id, it.name) })
            } catch (e: Throwable) {
            }
            Unit
        }
        1 -> run {
            try {
                // A null state value is passed as an empty string.
                MomentsStore.sanitizeAiComments(context, (spilledAddedSnapshot.value as String?) ?: "")
            } catch (e: Throwable) {
            }
            Unit
        }
        2 -> run {
            // Toggles from the room in the state: a null room counts as unmuted, so muted becomes
            // true. Branches 2 onward have no try, so store errors reach the caller.
            RoomStore.setMuted(context, (spilledExpandedId as GroupInfoRoute).roomId, !((spilledAddedSnapshot.value as AiRoom?)?.let { it.muted } ?: (false)))
            Unit
        }
        3 -> run {
            RoomStore.setPinned(context, (spilledExpandedId as GroupInfoRoute).roomId, !((spilledAddedSnapshot.value as AiRoom?)?.let { it.pinned } ?: (false)))
            Unit
        }
        else -> run {
            SessionStore.clear(context, (spilledExpandedId as AgentProfile).agentId)
            // Drops the agent's entry from the state map, e.g. {a=1, b=2} with agent "a" gives
            // {b=2}; a null map stays null.
            spilledAddedSnapshot.value = (spilledAddedSnapshot.value as Map<String, Any?>?)?.filterKeys { it != (spilledExpandedId as AgentProfile).agentId }
            HomeStore.setUnread(context, (spilledExpandedId as AgentProfile).agentId, false)
            Unit
        }
    }
}
