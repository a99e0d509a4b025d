/*
 * Sends a user message into a multi-agent room and gathers the agent replies. It stores the user
 * message and raises the sending flag. It then asks RoomChatEngine which agents take the turn, and
 * for each agent that replies it stores the reply and rereads the room's messages. Last, it tries
 * to fold the turn into the room's shared memory and lowers the flag.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.misatia.chat.MainActivity
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.RoomChatEngine
import com.misatia.chat.data.RoomMessage
import com.misatia.chat.data.RoomStore
import ids.IdCounter
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.roomReplyCoroutine(
    context: Context,
    text: String,
    appLogger: MainActivity,
    selectedMode: String,
    durationMs: Long,
    roomState: State<AiRoom?>,
    sendingState: MutableState<Boolean>,
    activeAgentsState: MutableState<List<AddedAgent>>,
) {
    // With no room selected it returns before storing anything, leaving the sending flag
    // unchanged.
    val room = roomState.value ?: return
    val startedAt = System.currentTimeMillis()
    // Ids are millisecond time scaled up plus a rolling counter, so messages in the same millisecond differ.
    RoomStore.addMessage(
        context,
        RoomMessage(
            System.currentTimeMillis() * 1000L + IdCounter.counter++ % 997,
            room.id,
            "user",
            "\u6211",
            "user",
            text,
            appLogger.currentSessionTag(),
            startedAt,
            if (!selectedMode.isBlank()) "voice" else "text",
            selectedMode,
            durationMs,
        ),
    )
    sendingState.value = true
    var messages = m8.c0_2.i(RoomStore.messagesFlow(context, room.id)) as List<RoomMessage>
    val replies = ArrayList<String>()
    for (useActiveAgent in RoomChatEngine.planTurn(context, room, messages, text)) {
        // Ids planned by the engine that match no currently active agent are skipped.
        val agent = activeAgentsState.value.firstOrNull { it.id == useActiveAgent } ?: continue
        val reply = RoomChatEngine.reply(context, agent.id, agent.name, room, messages, text)
        // Null or blank replies are dropped: they are not stored or collected, and the message
        // list is not refreshed.
        if (reply != null && !reply.isBlank()) {
            // Uses the same id formula as the user message; for example, a counter value of 1000
            // adds 1000 % 997 = 3 to the scaled timestamp.
            RoomStore.addMessage(
                context,
                RoomMessage(
                    System.currentTimeMillis() * 1000L + IdCounter.counter++ % 997,
                    room.id,
                    agent.id,
                    agent.name,
                    "agent",
                    reply,
                    appLogger.currentSessionTag(),
                    System.currentTimeMillis(),
                ),
            )
            // Rereading after each stored reply lets the next agent in the plan see the replies
            // given earlier in this turn.
            messages = m8.c0_2.i(RoomStore.messagesFlow(context, room.id)) as List<RoomMessage>
            replies.add(reply)
        }
    }

    // Only the summary step is guarded. A failure there just skips the memory update, while
    // exceptions from the earlier calls propagate.
    val summary = runCatching {
        RoomChatEngine.summarize(context, room, messages, replies, text)
    }.getOrNull()
    if (summary != null && !summary.isBlank()) {
        RoomStore.addSharedMemory(context, room.id, summary)
    }
    // Reached only when no earlier call has thrown.
    sendingState.value = false
}
