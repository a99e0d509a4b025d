package app.chat.ui2

import android.content.Context
import app.route.GroupInfoRoute
import com.misatia.chat.data.RoomStore
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Suspend bodies R8 merged into one class; [kind] picks the body. Only kind 5, PermissionRequestAction's
 * (the group info page's 清空聊天记录), has a caller: it clears the messages of the route's room.
 */
class SpeechTask(
    private val context: Context,
    private val payload: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            5 -> RoomStore.clearMessages(context, (payload as GroupInfoRoute).roomId)
            else -> throw UnsupportedOperationException("SpeechTask kind $kind is not written yet")
        }
    }
}
