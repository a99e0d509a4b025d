@file:Suppress("UNCHECKED_CAST")

// A home room row's click (package screens).
package screens

import com.misatia.chat.data.AiRoom

/** Kind 4: opens [room] through [onRoomClick] with the room's id. */
class RoomAction(val onRoomClick: Function1<*, *>, val kind: Int, val room: AiRoom) : () -> Unit {
    override fun invoke() {
        (onRoomClick as (String) -> Any?).invoke(room.id)
    }
}
