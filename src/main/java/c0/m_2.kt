@file:Suppress("ClassName", "UNCHECKED_CAST")

package c0

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.route.RoomChatRoute
import com.misatia.chat.data.AiRoom

/**
 * One-argument lambdas the home screens remember, picked by [kind]:
 * 7 is the chat screen's DisposableEffect: while the chat with agent [value] is shown, [state]
 * holds that agent id (the open chat), and leaving it clears the state again;
 * 9 opens a group room: the argument is the room id, its name is read from the room list in
 * [state], and a RoomChatRoute is pushed onto the back stack [value].
 */
class m_2(private val value: Any?, private val kind: Int, private val state: MutableState<*>) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val holder = state as MutableState<Any?>
        return when (kind) {
            7 -> {
                holder.value = value
                object : DisposableEffectResult {
                    override fun dispose() {
                        if (holder.value == value) holder.value = null
                    }
                }
            }
            else -> {
                val roomId = arg as String
                val room = (holder.value as List<*>?)?.firstOrNull { (it as AiRoom).id == roomId } as AiRoom?
                (value as SnapshotStateList<Any?>).add(RoomChatRoute(roomId, room?.name ?: ""))
                Unit
            }
        }
    }
}
